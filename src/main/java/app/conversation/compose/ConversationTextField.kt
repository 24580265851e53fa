/*
 * Shows the message input only while the conversation is open or not yet loaded and messages have
 * not failed. Attachments and the placeholder hint are chosen from the conversation flow type.
 */
package app.conversation.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.conversation.action.ConversationUiState
import conversation.ConversationFlow
import strings.ContentStringRes
import androidx.compose.foundation.layout.navigationBarsPadding
import app.type.AppType
import app.chat.message.ImageData
import app.userinput.UserInput

@Composable
fun ConversationTextField(
    uiState: ConversationUiState,
    onAddAttachmentClicked: () -> Unit,
    onPreviewImageCloseClicked: (ImageData) -> Unit,
    onSendMessageClicked: (String) -> Unit,
) {
    // `?.isOpen() != false` is true both for a null conversation and for an open one, so only a
    // closed conversation or an ERROR message state hides the input.
    if (uiState.conversation?.isOpen() != false && uiState.messagesState != ConversationUiState.MessagesState.ERROR) {
        UserInput(
            modifier = Modifier.testTag("input").navigationBarsPadding(),
            showAddAttachment = uiState.conversationFlowType == ConversationFlow.SupportFlow,
            images = uiState.images,
            placeholder = uiState.conversationFlowType.toHint(),
            onAddAttachmentClicked = onAddAttachmentClicked,
            onImageCloseClicked = onPreviewImageCloseClicked,
            onSendMessageClicked = onSendMessageClicked,
        )
    }
}

@Composable
private fun ConversationFlow.toHint(): String? {
    return when (this) {
        is ConversationFlow.PeerToPeerFlow -> {
            when (peerType) {
                AppType.Courier -> stringResource(ContentStringRes.courierHint)
                // The consumer hint is formatted with the peer's first name, using an empty string
                // when the name or first name is null. SupportFlow returns null, so no hint is
                // passed.
                AppType.Consumer -> stringResource(ContentStringRes.consumerHint, peer.name?.firstName.orEmpty())
            }
        }
        ConversationFlow.SupportFlow -> null
    }
}
