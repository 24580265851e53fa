/*
 * Shows a plain text caption in the theme's labelLarge style, with only its colour set by the
 * caller.
 */
package zallenia.gif

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun renderTextGifAttribution(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        style = MaterialTheme.typography.labelLarge.copy(color = color)
    )
}
