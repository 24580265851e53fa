/*
 * Shows the report step for an already chosen reason and hands the final choice back through
 * onSubmitClick. It renders the reason title, a description and a note that depend on the peer
 * type, a switch for closing the conversation, and a submit button. The switch state is created
 * here and shared with CloseConversationSwitch, which writes to it. The same state picks the
 * button label and is passed, with the reason, to onSubmitClick. Nothing is reported until the
 * button is pressed.
 */
package app.reporting.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources.ContentStringRes
import textcomponents.Title
import app.type.AppType
import button.PrimaryButton
import app.reporting.ReportingState
import ui.Separator
import ui.Switch
import ui.theme.currentTypography
import ui.theme.getColors

@Composable
fun SubmitReason(
    uiState: ReportingState.SubmitReason,
    onSubmitClick: (app.reporting.ReportReason, Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Kept with remember instead of in uiState, so it starts unchecked on first composition and is
    // lost if this composable leaves composition.
    val closeConversationSwitch = remember { mutableStateOf(false) }
    Column(modifier) {
        Title(text = uiState.reason.description)
        Spacer(Modifier.height(12.dp))
        Text(
            text = stringResource(
                when (uiState.peerType) {
                    // This when is used as an expression with no else branch, so it must cover
                    // every AppType case. A new peer type will not compile here or in the note
                    // below until it is mapped.
                    AppType.Consumer -> ContentStringRes.reportConsumerDescription
                    AppType.Courier -> ContentStringRes.reportCourierDescription
                }
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.currentTypography.body1.copy(MaterialTheme.getColors().textColors.primary),
        )
        Spacer(Modifier.height(16.dp))
        // The switch gets the MutableState itself, so a toggle recomposes this Column and updates
        // the button label at once.
        CloseConversationSwitch(closeConversationSwitch)
        Spacer(Modifier.height(12.dp))
        Text(
            text = stringResource(
                when (uiState.peerType) {
                    AppType.Consumer -> ContentStringRes.reportConsumerNote
                    AppType.Courier -> ContentStringRes.reportCourierNote
                }
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.currentTypography.small.copy(MaterialTheme.getColors().textColors.secondary),
        )
        Spacer(Modifier.height(16.dp))
        Separator(Modifier.padding(start = 16.dp))
        // This weighted spacer takes the height left over in the Column, which pushes the button
        // and the bottom gap to the lower edge.
        Spacer(Modifier.weight(1f))
        // The label and the flag passed on click both read closeConversationSwitch.value. The
        // submitted flag therefore matches the label the user saw, for example "submit and close"
        // sends true.
        PrimaryButton(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            text = stringResource(
                if (closeConversationSwitch.value) ContentStringRes.submitAndCloseConversation
                else ContentStringRes.submitReport
            ),
            onClick = { onSubmitClick(uiState.reason, closeConversationSwitch.value) },
        )
        Spacer(Modifier.height(30.dp))
    }
}

/**
 * The Row writes straight into the caller's state through onCheckedChange. It does not report
 * changes through a callback, so the caller owns the value.
 */
@Composable
private fun CloseConversationSwitch(checked: MutableState<Boolean>) = Row(
    Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 0.dp),
    verticalAlignment = Alignment.CenterVertically,
) {
    Text(
        text = stringResource(ContentStringRes.closeConversation),
        textAlign = TextAlign.Center,
        style = MaterialTheme.currentTypography.body1.copy(MaterialTheme.getColors().textColors.primary),
    )
    // The weighted spacer fills the row between the label and the switch, which keeps the switch
    // at the end edge.
    Spacer(Modifier.weight(1f))
    Switch(
        checked = checked.value,
        onCheckedChange = { checked.value = it },
    )
}
