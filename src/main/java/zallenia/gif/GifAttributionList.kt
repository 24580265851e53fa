/*
 * Renders the captions of a message's attachments as a horizontally scrolling row, with items 8 dp
 * apart and centred vertically. renderGifAttributionList collects the captions and hands each one
 * to renderGifAttribution. That function branches on the caption kind and calls the image, link or
 * text renderer in this package. Link and text captions are coloured by whether the message is
 * outgoing, and link clicks are passed on to onHyperlinkClicked unchanged.
 */
package zallenia.gif

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.chat.bubbles.ChatBubbleColors.getOnChatBubbleColor
import app.chat.message.MessageCaption
import app.chat.message.MessageData

@Composable
private fun renderGifAttribution(
    caption: MessageCaption,
    message: MessageData,
    onHyperlinkClicked: (hyperlink: String) -> Unit,
) {
    when (caption) {
        is MessageCaption.Image -> {
            // The image is only sized when both dimensions are known
            val modifier = Modifier
                .run {
                    if (caption.height != null && caption.width != null) {
                        // Each dimension goes through the current density's toDp, so at a density
                        // of 2 a width of 200 becomes 100 dp.
                        size(
                            width = with(LocalDensity.current) { caption.width.toDp() },
                            height = with(LocalDensity.current) { caption.height.toDp() },
                        )
                    } else Modifier
                }
            renderImageGifAttribution(
                url = caption.url,
                modifier = modifier
            )
        }
        is MessageCaption.Link -> {
            // Link and text captions take their colour from getOnChatBubbleColor with the
            // message's outgoing flag, while images ignore it.
            renderLinkGifAttribution(
                hyperlink = caption.hyperlink,
                color = getOnChatBubbleColor(message.isOutgoing),
                onClick = onHyperlinkClicked
            )
        }
        is MessageCaption.Text -> {
            renderTextGifAttribution(
                text = caption.text,
                color = getOnChatBubbleColor(message.isOutgoing)
            )
        }
    }
}

@Composable
fun renderGifAttributionList(
    message: MessageData,
    onHyperlinkClicked: (hyperlink: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Attachments without a caption are skipped, and if none remain the row is composed with no
    // items.
    val captions = message.attachments.mapNotNull { attachment -> attachment.caption }
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // No key is given, so each item is identified by its position in the caption list.
        items(captions) { caption ->
            renderGifAttribution(
                caption = caption,
                message = message,
                onHyperlinkClicked = onHyperlinkClicked
            )
        }
    }
}
