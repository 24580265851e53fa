package converse.chip

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import ui.theme.getColors
import ui.theme.getTypography

/**
 * The chip holds no state of its own. The caller must feed the new value back through active, or
 * the chip never changes.
 */
@Composable fun Chip(
    active: Boolean,
    value: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both the background and the text color follow active, so the selected look always changes
    // them together.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(CornerSize(36.dp)),
        color = if (active) {
            MaterialTheme.getColors().chipColors.selectedBackground
        } else {
            MaterialTheme.getColors().chipColors.background
        },
    ) {
        // The toggleable sits on the Row, and the text's 8dp padding is inside it, so the padding
        // also responds to taps.
        Row(
            modifier = Modifier.toggleable(
                value = active,
                onValueChange = { onClick() },
            ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = value,
                modifier = Modifier.padding(8.dp),
                style = MaterialTheme.getTypography()
                    .body3.copy(
                        color = if (active) {
                            MaterialTheme.getColors().chipColors.selectedText
                        } else {
                            MaterialTheme.getColors().chipColors.text
                        },
                    ),
            )
        }
    }
}
