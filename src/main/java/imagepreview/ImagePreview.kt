/*
 * Shows one attached image as a 128dp thumbnail with a small close button over its top-right
 * corner. Coil's AsyncImage loads the Uri in the background and shows the same solid theme-colored
 * drawable while loading and on failure. The button only forwards taps to the caller's callback
 * and removes nothing itself.
 */
package imagepreview

import android.graphics.drawable.ColorDrawable
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ui.extensions.applySdkDefaults
import com.lanmevia.ralvelio.ui.composable.ButtonSize
import button.CircularButton
import coil.compose.AsyncImage
import coil.request.ImageRequest
import res.RatingStringRes
import ui.theme.getColors

@Composable
fun ImagePreview(modifier: Modifier = Modifier, imageUri: Uri, onCloseClicked: () -> Unit) {
    // The theme's primary background color becomes an ARGB int drawable, so the loading and error
    // states look the same.
    val placeholder = ColorDrawable(MaterialTheme.getColors().backgroundColors.primary.toArgb())
    Box(modifier.wrapContentSize(), Alignment.Center) {
        // The clip comes before the black background, so any bars left by ContentScale.Fit stay
        // inside the rounded shape.
        val imageModifier = Modifier.size(128.dp)
            .clip(MaterialTheme.shapes.medium)
            .background(Color.Black)
        val request =
            ImageRequest.Builder(LocalContext.current).data(imageUri).placeholder(placeholder)
                .error(placeholder).applySdkDefaults().crossfade(true).build()
        AsyncImage(
            modifier = imageModifier,
            model = request,
            contentDescription = "Attachment image preview",
            contentScale = ContentScale.Fit
        )
        // This is declared after AsyncImage, so it draws on top of the thumbnail, aligned to the
        // Box's top-end corner.
        CircularButton(
            modifier = Modifier.align(Alignment.TopEnd).padding(8.dp),
            size = ButtonSize.SMALL,
            icon = RatingStringRes.Close,
            onClick = onCloseClicked
        )
    }
}
