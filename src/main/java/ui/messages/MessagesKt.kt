/*
 * Renders a conversation as a reversed lazy list in which index 0 sits at the bottom, so
 * uiState.items is read newest-first and each row looks at index - 1 for the newer neighbour and
 * index + 1 for the older one. Messages shows an optional history-loading indicator, then a list
 * holding an animated unassigned-conversation banner followed by one row per message. Each row
 * adds a legal disclaimer (only the oldest row, and only in peer-to-peer flows), the message and a
 * day header. A keyed effect scrolls back to the bottom whenever the newest message id changes.
 * LegalDisclaimer is private and is used only by Messages.
 */
package ui.messages

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.chat.message.MessageData
import app.contactinfo.ContactValue
import app.conversation.action.ConversationUiState
import app.date.isSameDay
import app.type.AppType
import com.jaltanor.converse.feature.conversation.shared.data.message.FromTo
import conversation.ConversationFlow
import resources.ContentStringRes
import ui.SmallLoading
import ui.theme.currentTypography
import ui.theme.getColors

/**
 * Centred caption in the secondary text colour whose string is chosen by the kind of peer the user
 * is chatting with.
 */
@Composable
private fun LegalDisclaimer(peerType: AppType, modifier: Modifier = Modifier) {
    // As an expression, this when must be exhaustive, so a new AppType value will not compile
    // until it is given its own disclaimer string here.
    val disclaimerRes = when (peerType) {
        AppType.Consumer -> ContentStringRes.legalDisclaimerConsumer
        AppType.Courier -> ContentStringRes.legalDisclaimerCourier
    }
    val fullWidthModifier = modifier.fillMaxWidth()
    val verticalPadding =
        8.dp
    val paddedModifier = fullWidthModifier.padding(
        horizontal = 16.dp,
        vertical = verticalPadding
    )
    val text = stringResource(disclaimerRes)
    val theme = MaterialTheme
    val typography = theme.currentTypography
    val colors = theme.getColors()

    Text(
        text = text,
        modifier = paddedModifier,
        textAlign = TextAlign.Center,
        style = typography.material.caption.copy(color = colors.textColors.secondary)
    )
}

@Composable
fun Messages(
    modifier: Modifier = Modifier,
    uiState: ConversationUiState,
    scrollState: LazyListState,
    onRetryClicked: (String) -> Unit,
    onTextMessageCopyClicked: (String) -> Unit,
    onImageMessageImageClicked: (String) -> Unit,
    onImageMessageMoreClicked: (List<String>) -> Unit,
    onHyperlinkClicked: (ContactValue) -> Unit
) {
    // The indicator and its two 12dp spacers are emitted outside the list's Box, into whatever
    // layout the caller places Messages in.
    if (uiState.isLoadingHistory) {
        Spacer(Modifier.height(12.dp))

        Box(Modifier.fillMaxWidth()) {
            SmallLoading(
                Modifier.align(Alignment.Center)
            )
        }

        Spacer(Modifier.height(12.dp))
    }

    Box(modifier) {
        // With reverseLayout the first item is drawn at the bottom, which is why the banner is
        // declared first and why scrolling to index 0 means scrolling to the newest end.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .testTag("message"),
            state = scrollState,
            reverseLayout = true,
            content = {

                item {
                    // Each lambda receives the banner's full height, so it slides up from below
                    // its own bounds when shown and back down when hidden.
                    AnimatedVisibility(
                        visible = uiState.openUnassignedConversation,
                        enter = slideInVertically { it },
                        exit = slideOutVertically { it }
                    ) {
                        UnassignedConversationBanner()
                    }
                }

                itemsIndexed(
                    items = uiState.items,
                    key = { _, item -> item.id }
                ) { index, message ->

                    val prevMessage = uiState.items.getOrNull(index - 1)
                    val nextMessage = uiState.items.getOrNull(index + 1)
                    // A previous message without a sender id falls back to the direction of this message
                    val isFirstMessageByCurrentAuthor =
                        prevMessage?.from?.id?.isEmpty().let {
                            // Trace: if the newer message's sender id is "" and this message is
                            // outgoing, the result is false, so it is grouped. With no newer
                            // message (index 0), the null check fails and null != message.from.id
                            // makes the result true.
                            if (it == true) !message.isOutgoing
                            else prevMessage?.from?.id != message.from.id
                        }

                    // True only for the oldest message, so the disclaimer is composed as part of
                    // that row's item.
                    if (index == uiState.items.lastIndex && uiState.conversationFlowType is ConversationFlow.PeerToPeerFlow) {
                        (uiState.conversationFlowType as? ConversationFlow.PeerToPeerFlow)?.let { nn ->
                            LegalDisclaimer(nn.peerType)
                        }
                    }

                    // The id sets are passed through unchanged, and MessageItem decides from them
                    // which delivery state to show.
                    MessageItem(
                        message = message,
                        isFirstMessageByAuthor = isFirstMessageByCurrentAuthor,
                        cachedItemsList = uiState.cachedItemIds,
                        sentItemsList = uiState.sentItemIds,
                        receivedItemIds = uiState.receivedItemIds,
                        seenItemsList = uiState.seenItemIds,
                        errorItemIds = uiState.errorItemIds,
                        onRetryClicked = onRetryClicked,
                        onTextMessageCopyClicked = onTextMessageCopyClicked,
                        onImageMessageImageClicked = onImageMessageImageClicked,
                        onImageMessageMoreClicked = onImageMessageMoreClicked,
                        onHyperlinkClicked = onHyperlinkClicked,
                    )

                    // Compares this message with the older one at index + 1; for the oldest row
                    // the argument is null, so whether it gets a header depends on how isSameDay
                    // treats null.
                    if (!message.createdAt.isSameDay(
                            nextMessage?.createdAt
                        )
                    ) {
                        DayHeader(
                            Modifier
                                .fillMaxWidth()
                                .wrapContentWidth(Alignment.CenterHorizontally),
                            message.formattedDate
                        )
                    }
                }
            })

        Spacer(Modifier.height(12.dp))
    }

    // The key can be null when the list is empty. The effect also runs on the first composition
    // and restarts each time a different message moves to index 0.
    uiState.items.firstOrNull()?.id.let { firstMessageId ->
        LaunchedEffect(firstMessageId) {
            scrollState.animateScrollToItem(0)
        }
    }
}

@Composable
@Preview
private fun MessagesPreview() {
    // With SupportFlow the disclaimer branch is never taken in this preview.
    val conversationFlowType = ConversationFlow.SupportFlow
    // Traced through the grouping rule, every row here starts a group: id_1 has no newer message,
    // and id_2 and id_3 each follow a message from a different sender id.
    val mockMsgList = listOf(
        MessageData(
            id = "id_1",
            externalId = "e_id_1",
            content = "Hello",
            hyperlinks = emptyList(),
            from = FromTo(
                id = "f_1",
                "contact"
            ),
            isOutgoing = true,
            formattedDate = "Today",
            timestamp = "12:00",
            type = MessageData.MessageType.TEXT,
        ),
        MessageData(
            id = "id_2",
            externalId = "e_id_2",
            content = "Hello, how are you?",
            hyperlinks = emptyList(),
            from = FromTo(
                id = "f_2",
                "user"
            ),
            isOutgoing = false,
            formattedDate = "Today",
            timestamp = "12:00",
            type = MessageData.MessageType.TEXT,
        ),
        MessageData(
            id = "id_3",
            externalId = "e_id_3",
            content = "I am good. Thank you. I need some regarding my order.",
            hyperlinks = emptyList(),
            from = FromTo(
                id = "f_1",
                "contact"
            ),
            isOutgoing = true,
            formattedDate = "Today",
            timestamp = "12:00",
            type = MessageData.MessageType.TEXT,
        ),
    )

    val scrollState: LazyListState = LazyListState()

    // All ConversationUiState fields other than the flow type and items keep their defaults, so
    // loading, the banner and delivery states stay at those values.
    Messages(
        uiState = ConversationUiState(
            conversationFlowType = conversationFlowType,
            items = mockMsgList,
        ),
        onRetryClicked = {},
        onTextMessageCopyClicked = {},
        onImageMessageImageClicked = {},
        onImageMessageMoreClicked = {},
        scrollState = scrollState,
        onHyperlinkClicked = {}
    )
}
