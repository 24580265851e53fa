/*
 * Shows a dropdown with a single copy item for a chat bubble's text. The caller owns the open
 * state through expanded and onDismissRequest, and tapping the item hands the captured text back
 * through onClick.
 */
package app.chat.bubbles

import androidx.compose.foundation.background
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.resources.ContentStringRes
import ui.theme.currentTypography
import ui.theme.getColors

@Composable
fun copyMenu(expanded: Boolean, text: String, onDismissRequest: () -> Unit, onClick: (String) -> Unit) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = Modifier.background(MaterialTheme.getColors().backgroundColors.dropDownMenu)
    ) {
        // Selecting the item does not close the menu by itself, so onClick must reset expanded if
        // the menu should close.
        DropdownMenuItem(
            onClick = { onClick(text) }
        ) {
            Text(
                stringResource(ContentStringRes.copy),
                style = MaterialTheme.currentTypography.body1.copy(
                    color = MaterialTheme.getColors().textColors.primary
                )
            )
        }
    }
}
