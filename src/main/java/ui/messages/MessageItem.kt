/*
 * Builds one chat row. Each status set is first turned into a set of strings, then message.type
 * picks the bubble composable, and message.isOutgoing decides the alignment. When the message id
 * is in the error set, MessageSendingFailed is added below the bubble. Bubble callbacks are
 * adapted on the way: copy callbacks get a non-null string. Link clicks are mapped from the link
 * text back to the first ContactValue in message.hyperlinks with that value, and nothing is called
 * when none matches.
 */
package ui.messages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.bubbles.EmojiChatBubble
import app.chat.bubbles.ImageChatBubble
import app.chat.bubbles.MessageSendingFailed
import app.chat.bubbles.TextChatBubble
import app.chat.message.MessageData
import app.contactinfo.ContactValue

/**
 * One row of the message list: the bubble for the message's type, on the right for the user's own
 * messages and on the left for the other side's, with the retry row under a message that failed.
 */
@Composable
internal fun MessageItem(
    message: MessageData,
    isFirstMessageByAuthor: Boolean,
    cachedItemsList: Set<Any>,
    sentItemsList: Set<Any>,
    receivedItemIds: Set<Any>,
    seenItemsList: Set<Any>,
    errorItemIds: Set<Any>,
    onRetryClicked: (String) -> Unit,
    onTextMessageCopyClicked: (String) -> Unit,
    onImageMessageImageClicked: (String) -> Unit,
    onImageMessageMoreClicked: (List<String>) -> Unit,
    onHyperlinkClicked: (ContactValue) -> Unit,
) {
    // The bubbles take string sets. These five conversions run again on every recomposition of
    // this row.
    val cached = cachedItemsList.ids()
    val sent = sentItemsList.ids()
    val received = receivedItemIds.ids()
    val seen = seenItemsList.ids()
    val errors = errorItemIds.ids()
    // The bubbles hand back the link's text; the list's callback takes the link itself.
    val onLink: (String) -> Unit = { text -> message.hyperlinks.firstOrNull { it.value == text }?.let(onHyperlinkClicked) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = if (isFirstMessageByAuthor) 12.dp else 4.dp),
        horizontalAlignment = if (message.isOutgoing) Alignment.End else Alignment.Start,
    ) {
        when (message.type) {
            MessageData.MessageType.TEXT -> TextChatBubble(
                message = message, cachedItemIds = cached, sentItemIds = sent, receivedItemIds = received,
                seenItemIds = seen, errorItemIds = errors,
                onCopyClicked = { onTextMessageCopyClicked(it.orEmpty()) }, onHyperlinkClicked = onLink,
            )
            MessageData.MessageType.EMOJI -> EmojiChatBubble(
                message = message, cachedItemIds = cached, sentItemIds = sent, receivedItemIds = received,
                seenItemIds = seen, errorItemIds = errors,
            )
            MessageData.MessageType.IMAGES -> ImageChatBubble(
                message = message, cachedItemIds = cached, sentItemIds = sent, receivedItemIds = received,
                seenItemIds = seen, errorItemIds = errors, onImageClicked = onImageMessageImageClicked,
                onMoreClicked = onImageMessageMoreClicked, onCopyClicked = onTextMessageCopyClicked,
                onHyperlinkClicked = onLink,
            )
        }
        // The same errors set drives both the bubble's status and this retry row, so a failed
        // message shows both.
        if (message.id in errors) {
            MessageSendingFailed(modifier = Modifier.padding(top = 4.dp), message = message, onRetryClicked = onRetryClicked)
        }
    }
}

/**
 * Elements are compared by their toString, so two different objects that print the same id
 * collapse into one entry.
 */
private fun Set<Any>.ids(): Set<String> = mapTo(HashSet()) { it.toString() }
