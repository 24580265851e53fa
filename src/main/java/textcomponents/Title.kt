/*
 * Renders a heading in the theme's title2 style and primary text color, filling the available
 * width. The caller's modifier comes first, then 16dp side padding and 8dp top padding with none
 * below, so any content that follows sits directly under the text.
 */
package textcomponents

import androidx.compose.foundation.layout.fillMaxWidth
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
fun Title(
    modifier: Modifier = Modifier,
    text: String
) {
    Text(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 0.dp),
        text = text,
        style = MaterialTheme.currentTypography.title2.copy(color = MaterialTheme.getColors.textColors.primary)
    )
}
