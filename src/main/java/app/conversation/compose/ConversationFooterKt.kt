/*
 * Builds the lower part of the conversation column in a fixed top-to-bottom order. Quick-message
 * suggestions appear only for an empty conversation, followed by the text field, the resolved
 * overlay and the rating overlay. Every user action is forwarded by method reference to either
 * ConversationCallback or CsatCallback. Because it extends ColumnScope, it must be called inside a
 * Column, as ConversationContent does.
 */
package app.conversation.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.conversation.action.ConversationUiState
import csat2.CsatOverlay
import app.csat5.CsatCallback
import app.ui.resolved.ResolvedOverlay
import com.jaltanor.converse.feature.conversaton.core.shared.ui.ConversationCallback
import ui.messages.ZendaTor

@Composable
public fun ColumnScope.ConversationFooter(
    uiState: ConversationUiState,
    conversationCallback: ConversationCallback,
    csatCallback: CsatCallback,
) {
    // This reads emptyConversation, a flag separate from the messagesState that ConversationBody
    // switches on.
    if (uiState.emptyConversation) {
        ZendaTor(
            zendaTor = uiState.zendaTor,
            onQuickMessageClicked = conversationCallback::onQuickMessageClicked,
            modifier = Modifier.padding(8.dp),
        )
    }
    ConversationTextField(
        uiState = uiState,
        onAddAttachmentClicked = conversationCallback::onAddAttachmentClicked,
        onPreviewImageCloseClicked = conversationCallback::onPreviewImageCloseClicked,
        onSendMessageClicked = conversationCallback::onSendMessageClicked,
    )
    // Both overlays come after the text field in the ColumnScope.
    // The banners align to the bottom of a box the width of the footer.
    Box(Modifier.fillMaxWidth()) {
    ResolvedOverlay(
        uiState = uiState,
        onReopenClick = conversationCallback::onReopenClick,
    )
    }
    // The rating overlay sits outside the Box and is centered with the ColumnScope align modifier
    // rather than stretched to full width.
    CsatOverlay(
        uiState = uiState,
        onSubmitRatingClick = csatCallback::onSubmitRatingClick,
        onChangeRatingClick = csatCallback::onChangeRatingClick,
        onRateConversationClick = csatCallback::onRateConversationClick,
        modifier = Modifier.align(Alignment.CenterHorizontally),
    )
}
