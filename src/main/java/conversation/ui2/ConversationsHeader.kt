/*
 * Renders a section header row with an emphasized title in the secondary text colour on the left.
 * When a click callback is given, it also shows a secondary button on the right, labelled with the
 * header-action string.
 */
package conversation.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import button.showSecondaryButton
import ej.ContentStringRes
import ui.theme.getColors
import ui.theme.getTypography

@Composable
fun ConversationsSectionHeader(
    text: String,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        Text(
            text,
            modifier = Modifier.align(Alignment.CenterVertically),
            style = getTypography(MaterialTheme).smallEmphasis.copy(
                color = getColors(MaterialTheme)
                    .textColors
                    .secondary
            ),
        )
        // The weighted spacer takes all leftover width, which pushes the optional button to the
        // row's end edge.
        Spacer(modifier = Modifier.weight(1f))
        // A null onClick leaves out the button entirely rather than showing a disabled one.
        onClick?.let {
            showSecondaryButton(Modifier.align(Alignment.CenterVertically), text = stringResource(id = ContentStringRes.headerAction), onClick = { it() })
        }
    }
}
