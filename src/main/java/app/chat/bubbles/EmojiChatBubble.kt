/*
 * Draws a message made only of emoji as plain 40sp text with no bubble background, followed in the
 * same row by timestamp, which receives the message and all five item-id sets unchanged.
 */
package app.chat.bubbles

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.chat.message.MessageData

@Composable
fun EmojiChatBubble(
    modifier: Modifier = Modifier,
    message: MessageData,
    cachedItemIds: Set<String>,
    sentItemIds: Set<String>,
    receivedItemIds: Set<String>,
    seenItemIds: Set<String>,
    errorItemIds: Set<String>
) {
    Row(
        modifier = modifier.wrapContentWidth()
    ) {
        // content must be non-null, because the !! throws NullPointerException otherwise.
        Text(
            message.content!!, fontSize = 40.sp
        )
        // Bottom alignment puts the timestamp at the foot of the tall emoji text rather than at
        // its centre.
        timestamp(
            Modifier.align(Alignment.Bottom),
            message = message,
            cachedItemIds = cachedItemIds,
            sentItemIds = sentItemIds,
            receivedItemIds = receivedItemIds,
            seenItemIds = seenItemIds,
            errorItemIds = errorItemIds
        )
    }
}
