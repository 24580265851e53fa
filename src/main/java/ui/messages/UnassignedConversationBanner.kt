/*
 * Shows a full-width notice from the conversation_unassigned_banner string. The text is centred,
 * in the small type style and the secondary text colour, on the secondary background.
 */
package ui.messages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jaltanor.converse.R
import ui.theme.appColors
import ui.theme.appTypography

/** Tells the user that the open conversation waits for an agent to take it. */
@Composable
internal fun UnassignedConversationBanner(modifier: Modifier = Modifier) {
    // The background is applied before the padding, so the colour also fills the 16dp and 12dp
    // padding. The caller's modifier comes first in the chain.
    Text(
        text = stringResource(R.string.conversation_unassigned_banner),
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.appColors.backgroundColors.secondary)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        textAlign = TextAlign.Center,
        style = MaterialTheme.appTypography.small.copy(color = MaterialTheme.appColors.textColors.secondary),
    )
}
