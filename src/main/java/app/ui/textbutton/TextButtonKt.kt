/*
 * Renders plain text that acts as a button, with font size derived from the current screen width
 * in dp and colour taken from the theme.
 */
package app.ui.textbutton

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.Role
import theme.AppTheme
import theme.computeTextSizes
import theme.textColor
import theme.textStyle

@Composable
public fun TextButtonComponent(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Reading LocalConfiguration makes the size recompute whenever the configuration, and so the
    // screen width, changes.
    val textSize = computeTextSizes(LocalConfiguration.current.screenWidthDp)
    Text(
        text = text,
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            role = Role.Button,
            onClick = onClick,
        ),
        style = textStyle(textSize).copy(color = textColor()),
    )
}
