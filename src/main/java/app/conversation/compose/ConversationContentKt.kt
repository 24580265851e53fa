/*
 * Stacks the conversation body above the footer in one Column. For the body, the
 * ConversationCallback methods are split into separate lambdas by method reference. The footer
 * instead receives the ConversationCallback and CsatCallback objects whole, and both parts share
 * the same uiState.
 */
package app.conversation.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.conversation.action.ConversationUiState
import app.csat5.CsatCallback
import com.jaltanor.converse.feature.conversaton.core.shared.ui.ConversationCallback
import androidx.compose.foundation.lazy.LazyListState

@Composable
public fun ConversationContent(
    uiState: ConversationUiState,
    scrollState: LazyListState,
    conversationCallback: ConversationCallback,
    csatCallback: CsatCallback,
) {
    Column {
        ConversationBody(
            uiState = uiState,
            scrollState = scrollState,
            onRetryClicked = conversationCallback::onRetryClicked,
            onTextMessageCopyClicked = conversationCallback::onTextMessageCopyClicked,
            onImageMessageImageClicked = conversationCallback::onImageMessageImageClicked,
            onImageMessageMoreClicked = conversationCallback::onImageMessageMoreClicked,
            onHyperlinkClicked = conversationCallback::onHyperlinkClicked,
            modifier = Modifier.weight(1f).fillMaxWidth(),
        )
        ConversationFooter(
            uiState = uiState,
            conversationCallback = conversationCallback,
            csatCallback = csatCallback,
        )
    }
}
