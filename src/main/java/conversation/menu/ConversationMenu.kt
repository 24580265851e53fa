/*
 * Renders the conversation menu's bottom-sheet content from a ConversationMenuState. While the
 * state is Loading it shows a loading indicator; otherwise it shows a column with a close button
 * and up to three optional rows. Each row appears only when its sub-state is the Available
 * variant, and taps go to lambdas supplied by the caller instead of being handled here.
 * ConversationMenu only dispatches on the state, while MenuContent builds the layout and pulls out
 * what each callback needs (a phone number, a grant and peer type, or the new switch value) from
 * the matching sub-state.
 */
package conversation.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import button.CircularButton
import com.jaltanor.converse.feature.conversation.shared.data.p2p.ConversationGrant
import app.type.AppType as PeerType
import listitem.ListItemButton
import listitem.ListItemSwitch
import menustate.CallState
import menustate.ReportingState
import menustate.TranslationState
import resources.R
import ui.Loading
import ui.theme.getColors

/**
 * Entry point used by the fragment; it never invokes the callbacks itself and only chooses between
 * MenuContent and Loading.
 */
@Composable
internal fun ConversationMenu(
    uiState: ConversationMenuState,
    onCloseClick: () -> Unit,
    onCallClick: (phoneNumber: String) -> Unit,
    onReportClick: (
        conversationGrant: ConversationGrant,
        peerType: PeerType
    ) -> Unit,
    onTranslateChange: (enabled: Boolean) -> Unit,
) {

    // The when covers both subtypes of the sealed class, so adding a new ConversationMenuState
    // subtype requires a branch here before the code compiles again.
    when (uiState) {
        is ConversationMenuState.Shown ->
            MenuContent(
                state = uiState,
                onCloseClick = onCloseClick,
                onCallClick = onCallClick,
                onReportClick = onReportClick,
                onTranslateChange = onTranslateChange,
            )
        is ConversationMenuState.Loading -> Loading()
    }
}

@Composable
private fun MenuContent(
    state: ConversationMenuState.Shown,
    onCloseClick: () -> Unit,
    onCallClick: (phoneNumber: String) -> Unit,
    onReportClick: (
        conversationGrant: ConversationGrant,
        peerType: PeerType
    ) -> Unit,
    onTranslateChange: (enabled: Boolean) -> Unit,
) {
    // wrapContentHeight keeps the sheet only as tall as its rows, and the navigation-bar and IME
    // insets pad the column so the last row is not hidden behind system bars or the keyboard.
    Column(
        modifier = Modifier
            .background(color = MaterialTheme.getColors().backgroundColors.primary)
            .wrapContentHeight()
            .navigationBarsPadding()
            .imePadding()
    ) {
        // Aligned to the end edge of the column, unlike the full-width rows below; its click goes
        // straight to onCloseClick.
        CircularButton(
            modifier = Modifier
                .align(Alignment.End)
                .padding(top = 16.dp, end = 16.dp),
            icon = R.drawable.ic_close,
            onClick = onCloseClick
        )

        Spacer(
            modifier = Modifier.height(26.dp)
        )

        // Binding the sub-state to a local val lets the smart cast expose displayName and
        // phoneNumber inside the branch, and any call state other than Available renders nothing.
        // displayName fills the placeholder in the call label string.
        when (val callState = state.callState) {
            is CallState.Available ->
                ListItemButton(
                    text = stringResource(
                        R.string.conversation_menu_call,
                        callState.displayName
                    ),
                    onClick = { onCallClick(callState.phoneNumber) },
                    iconRes = R.drawable.ic_phone
                )

            else -> Unit
        }

        // Follows the same pattern: the report row appears only for ReportingState.Available, and
        // its click passes that state's conversationGrant and peerType on unchanged.
        when (val reportingState = state.reportingState) {
            is ReportingState.Available -> ListItemButton(
                text = stringResource(R.string.conversation_menu_report),
                onClick = { onReportClick(reportingState.conversationGrant, reportingState.peerType) },
                iconRes = R.drawable.ic_flag
            )
            else -> Unit
        }

        when (val translationState = state.translationState) {
            is TranslationState.Available -> {
                // The switch keeps its own checked value so it flips at once on tap, without
                // waiting for the view model's state. remember is keyed on translationState.enabled,
                // so later state changes reset the switch to the view model's value.
                var checked by remember(translationState.enabled) { mutableStateOf(translationState.enabled) }
                // onCheckedChange updates the local checked value first, so the switch redraws at
                // once, and then reports the new value to the caller.
                ListItemSwitch(
                    checked = checked,
                    text = stringResource(R.string.conversation_menu_translate),
                    onCheckedChange = {
                        checked = it
                        onTranslateChange(it)
                    },
                    icon = R.drawable.ic_translate
                )
            }
            else -> Unit
        }
        // Bottom spacing under the last row; it is still present when no optional rows are shown.
        Spacer(modifier = Modifier.height(24.dp))
    }
}
