/*
 * Chooses what fills the conversation area from the UI state: a loader, a full-screen error, or,
 * when neither applies, a view picked by messagesState. The loading flag is checked before
 * conversationError, so a state with both set shows only the loader. The message callbacks go only
 * to Messages; the other branches take none of them.
 */
package app.conversation.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.conversation.action.ConversationUiState
import app.contactinfo.ContactValue
import app.resources.ContentStringRes
import androidx.compose.foundation.lazy.LazyListState
import ui.Loading
import ui.compose.error.FullscreenError
import ui.messages.EmptyState
import conversation.ConversationFlow
import app.type.AppType
import conversation.ConversationFlowType
import scope.ConversationScope
import ui.messages.ErrorState
import ui.messages.Messages

@Composable
public fun ColumnScope.ConversationBody(
    uiState: ConversationUiState,
    scrollState: LazyListState,
    onRetryClicked: Function1<String, Unit>,
    onTextMessageCopyClicked: Function1<String, Unit>,
    onImageMessageImageClicked: Function1<String, Unit>,
    onImageMessageMoreClicked: Function1<List<String>, Unit>,
    onHyperlinkClicked: Function1<ContactValue, Unit>,
    modifier: Modifier = Modifier,
) {
    when {
        uiState.loading -> {
            // align comes from the ColumnScope receiver and centers the loader horizontally within
            // the parent column.
            Loading(modifier = modifier.align(Alignment.CenterHorizontally))
        }
        uiState.conversationError -> {
            // No modifier is passed here, so the caller's sizing (in ConversationContent,
            // weight(1f).fillMaxWidth()) is not applied to the error view.
            FullscreenError(
                title = stringResource(ContentStringRes.errorTitle),
                description = stringResource(ContentStringRes.errorMessage),
            )
        }
        else -> {
            when (uiState.messagesState) {
                ConversationUiState.MessagesState.NONE -> {
                    // NONE draws nothing, but the Spacer carries the modifier, so the body slot
                    // still takes its weighted space and the footer stays at the bottom.
                    Spacer(
                        modifier = modifier,
                    )
                }
                ConversationUiState.MessagesState.EMPTY -> {
                    EmptyState(
                        conversationFlowType = (uiState.conversationFlowType as? ConversationFlow.PeerToPeerFlow)?.let {
                            ConversationFlowType.Scoped(if (it.peerType == AppType.Consumer) ConversationScope.Primary else ConversationScope.Secondary)
                        } ?: ConversationFlowType.Unscoped,
                        modifier = modifier,
                    )
                }
                ConversationUiState.MessagesState.NOT_EMPTY -> {
                    Messages(
                        modifier = modifier.testTag("messages"),
                        uiState = uiState,
                        scrollState = scrollState,
                        onRetryClicked = onRetryClicked,
                        onTextMessageCopyClicked = onTextMessageCopyClicked,
                        onImageMessageImageClicked = onImageMessageImageClicked,
                        onImageMessageMoreClicked = onImageMessageMoreClicked,
                        onHyperlinkClicked = onHyperlinkClicked,
                    )
                }
                ConversationUiState.MessagesState.ERROR -> {
                    ErrorState(modifier = modifier)
                }
            }
        }
    }
}
