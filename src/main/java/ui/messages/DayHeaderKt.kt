/*
 * Shows a day label as caption text in the theme's secondary text colour, sized to its content,
 * with 12dp of space below it.
 */
package ui.messages

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.theme.getColors
import ui.theme.getTypography

@Composable
internal fun DayHeader(modifier: Modifier = Modifier, dayString: String) {
    // The caller's modifier is applied before the width and padding, so its own size or offset
    // settings take effect first.
    Text(
        modifier = modifier
            .wrapContentWidth()
            .padding(bottom = 12.dp),
        text = dayString,
        style = MaterialTheme.getTypography().material.caption.copy(color = MaterialTheme.getColors().textColors.secondary)
    )
}
