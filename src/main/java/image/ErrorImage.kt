/*
 * Draws an error screen's illustration from a drawable resource id, with the caller's modifier.
 */
package image

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** A decorative illustration of an error screen. */
@Composable
fun ErrorImage(modifier: Modifier, @DrawableRes image: Int) {
    // The null content description makes accessibility services skip the image as decoration.
    Image(painter = painterResource(image), contentDescription = null, modifier = modifier)
}
