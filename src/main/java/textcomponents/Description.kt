/*
 * Renders a block of body text in the theme's body1 style and primary text color. The caller's
 * modifier is applied first, then 16dp side padding and 20dp top and bottom padding are added
 * after it.
 */
package textcomponents

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.theme.currentTypography
import ui.theme.getColors

@Composable
fun Description(
    modifier: Modifier = Modifier,
    text: String
) {
    Text(
        modifier = modifier
            .wrapContentHeight()
            .padding(horizontal = 16.dp, vertical = 20.dp),
        text = text,
        style = MaterialTheme.currentTypography.body1.copy(color = MaterialTheme.getColors.textColors.primary)
    )
}
