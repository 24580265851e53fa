/*
 * Draws a toolbar's centred title block: an optional title line above an optional subtitle line.
 * Both lines use the theme's primary text colour, with h6 style for the title and body2 for the
 * subtitle.
 */
package converse.toolbar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import ui.theme.currentTypography
import ui.theme.getColors

@Composable
fun ToolbarTitle(title: String?, subtitle: String?, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        // A null title skips this Text, so the subtitle moves to the top; when both are null the
        // Column is empty.
        title?.let {
            // fillMaxWidth lets TextAlign.Center centre the text across the column's width, and
            // maxLines = 1 limits longer text to one line.
            Text(
                text = it,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = MaterialTheme.currentTypography.material.h6.copy(
                    color = MaterialTheme.getColors().textColors.primary
                )
            )
        }
        subtitle?.let {
            Text(
                text = it,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = MaterialTheme.currentTypography.material.body2.copy(
                    color = MaterialTheme.getColors().textColors.primary
                )
            )
        }
    }
}
