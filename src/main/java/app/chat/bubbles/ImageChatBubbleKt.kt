/*
 * Renders a chat message whose attachments are images as a square preview grid, with an optional
 * caption strip, a status timestamp and a translation label. ImageChatBubble decides whether a
 * caption exists and shapes the bubble to match. It hands the grid to PreviewImage, which picks a
 * one-, two-, three- or four-tile layout from the attachment count. Every tile loads the
 * attachment's thumbUrl through imageView and reports its largeUrl when tapped. With more than
 * four attachments, the last tile shows a "+N" overlay and passes every large URL to onMoreClicked
 * instead.
 */
package app.chat.bubbles

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.chat.message.MessageAttachmentData
import app.chat.message.MessageData
import app.resources.R
import app.ui.extensions.applySdkDefaults
import zallenia.gif.renderGifAttributionList
import coil.compose.AsyncImage
import coil.request.ImageRequest
import hyperlink.ui.HyperlinkText
import translations.ui.AutoTranslatedLabel
import ui.theme.ImageOverlayColor
import ui.theme.currentTypography
import ui.theme.getColors

/**
 * Top half of the four-tile grid. The Row's weight 1 inside the square Column gives it half the
 * height, each tile takes half the width, and the second tile's 1dp start padding forms the gap
 * between them.
 */
@Composable
private fun ColumnScope.attachmentImagesFirstRow(
    onClick: (String) -> Unit,
    image1: MessageAttachmentData,
    image2: MessageAttachmentData
) {
    Row(
        modifier = Modifier.weight(1f)
    ) {
        imageView(
            url = image1.thumbUrl,
            modifier = Modifier
                .weight(1f)
                .clickable {
                    onClick(image1.largeUrl)
                }
        )

        imageView(
            url = image2.thumbUrl,
            modifier = Modifier
                .padding(start = 1.dp)
                .weight(1f)
                .clickable {
                    onClick(image2.largeUrl)
                }
        )
    }
}

/**
 * Bottom half of the four-tile grid. image4 calls it with the third attachment as image1 and the
 * fourth as image2, so the overlay lands on the fourth tile. The 1dp top padding is the gap below
 * the first row.
 */
@Composable
private fun ColumnScope.attachmentImagesSecondRow(
    onClick: (String) -> Unit,
    image1: MessageAttachmentData,
    imageCount: Int,
    onMoreClicked: () -> Unit,
    image2: MessageAttachmentData
) {
    Row(
        modifier = Modifier
            .padding(top = 1.dp)
            .weight(1f)
    ) {
        imageView(
            url = image1.thumbUrl,
            modifier = Modifier
                .weight(1f)
                .clickable {
                    onClick(image1.largeUrl)
                }
        )

        // The Box lets the "+N" overlay stack over the fourth tile at exactly its size.
        Box(
            modifier = Modifier
                .padding(start = 1.dp)
                .weight(1f)
        ) {
            imageView(
                url = image2.thumbUrl,
                modifier = Modifier
                    .fillMaxSize()
                    .clickable {
                        // With five or more attachments, a tap on this tile opens the whole set
                        // through onMoreClicked, so the fourth image's own large URL is not opened
                        // directly.
                        if (imageCount > 4) {
                            onMoreClicked()
                        } else {
                            onClick(image2.largeUrl)
                        }
                    }
            )

            // Images beyond the fourth are summarised as "+N" over the last tile
            if (imageCount > 4) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(ImageOverlayColor),
                    contentAlignment = Alignment.Center
                ) {
                    // The count is the number of attachments left out of the grid. For example,
                    // imageCount 7 shows "+3" for the fifth to seventh attachments.
                    Text(
                        "+${imageCount - 4}",
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleLarge.copy(color = Color.White),
                    )
                }
            }
        }
    }
}

/**
 * Bottom strip of a captioned bubble. It rounds only the bottom corners, which completes the
 * top-only rounding ImageChatBubble gives the images. Its background depends on whether the
 * message is outgoing, and the text column takes the width the timestamp leaves free.
 */
@Composable
private fun caption(
    message: MessageData,
    cachedItemIds: Set<String>,
    sentItemIds: Set<String>,
    receivedItemIds: Set<String>,
    seenItemIds: Set<String>,
    errorItemIds: Set<String>,
    onCopyClicked: (String) -> Unit,
    onHyperlinkClicked: (String) -> Unit
) {
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp))
            .background(ChatBubbleColors.getChatBubbleColor(message.isOutgoing))
            .fillMaxWidth()
            .padding(8.dp)
    ) {
        Column(
            modifier = Modifier.weight(1f)
        ) {
            // This is the same attachment-caption test that ImageChatBubble uses for hasCaption,
            // so the strip can appear holding only the attribution list when the message content
            // is null.
            val hasCaptions = message.attachments.any { it.caption != null }
            if (hasCaptions) {
                renderGifAttributionList(
                    message = message,
                    onHyperlinkClicked = onHyperlinkClicked,
                    modifier = Modifier.fillMaxWidth()
                )
            }

            if (message.content != null) {
                // The 8dp spacer is added whenever there is text, even if no attribution list is
                // drawn above it.
                Spacer(modifier = Modifier.height(8.dp))
                captionText(
                    message = message,
                    onCopyClicked = onCopyClicked,
                    onHyperlinkClicked = onHyperlinkClicked,
                    modifier = Modifier
                )
            }
        }

        // Passes visible = false, while the overlay call in ImageChatBubble passes true. It is
        // aligned to the bottom of the row so it sits beside the last line of text.
        timestamp(
            modifier = Modifier.align(Alignment.Bottom),
            visible = false,
            message = message,
            cachedItemIds = cachedItemIds,
            sentItemIds = sentItemIds,
            receivedItemIds = receivedItemIds,
            seenItemIds = seenItemIds,
            errorItemIds = errorItemIds
        )
    }
}

/**
 * Long-pressing the text sets the local isExpanded flag, which opens copyMenu. The menu stays
 * closed for deleted messages even when the flag is true. Dismissing the menu or copying resets
 * the flag, and copying then forwards the text to onCopyClicked. Null content is treated as an
 * empty string, although caption only calls this function when content is non-null.
 */
@Composable
private fun captionText(
    message: MessageData,
    onCopyClicked: (String) -> Unit,
    onHyperlinkClicked: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // remember keeps the flag across recompositions of this call; it starts false again when the
    // call leaves the composition.
    var isExpanded by remember { mutableStateOf(false) }
    val isOutgoing = message.isOutgoing
    val textColor: Color = ChatBubbleColors.getOnChatBubbleColor(isOutgoing)

    copyMenu(
        expanded = isExpanded && !message.isDeleted,
        text = message.content ?: "",
        onDismissRequest = { isExpanded = false },
        onClick = {
            isExpanded = false
            onCopyClicked(it)
        }
    )

    HyperlinkText(
        text = message.content ?: "",
        hyperlinks = message.hyperlinks,
        onHyperlinkClicked = onHyperlinkClicked,
        modifier = modifier,
        style = androidx.compose.material.MaterialTheme.currentTypography.material.body2.copy(color = textColor),
        onLongClick = { isExpanded = true }
    )
}

/**
 * A single attachment fills one square tile. The test tag "Image1" lets UI tests locate it.
 */
@Composable
private fun image1(
    attachment: MessageAttachmentData,
    onClick: (String) -> Unit
) {
    imageView(
        url = attachment.thumbUrl,
        modifier = Modifier
            .aspectRatio(1f)
            .clickable {
                onClick(attachment.largeUrl)
            }
            .testTag("Image1")
    )
}

/**
 * Two attachments are stacked vertically inside a square, each taking half the height, with a 1dp
 * gap between them.
 */
@Composable
private fun image2(
    first: MessageAttachmentData,
    second: MessageAttachmentData,
    onClick: (String) -> Unit
) {
    Column(
        modifier = Modifier.aspectRatio(1f)
    ) {
        imageView(
            url = first.thumbUrl,
            modifier = Modifier
                .weight(1f)
                .clickable {
                    onClick(first.largeUrl)
                }
        )

        imageView(
            url = second.thumbUrl,
            modifier = Modifier
                .padding(top = 1.dp)
                .weight(1f)
                .clickable {
                    onClick(second.largeUrl)
                }
        )
    }
}

/**
 * The first attachment spans the full width of the top half. The second and third split the bottom
 * half side by side, with 1dp gaps.
 */
@Composable
private fun image3(
    first: MessageAttachmentData,
    second: MessageAttachmentData,
    third: MessageAttachmentData,
    onClick: (String) -> Unit
) {
    Column(
        modifier = Modifier.aspectRatio(1f)
    ) {
        imageView(
            url = first.thumbUrl,
            modifier = Modifier
                .weight(1f)
                .clickable {
                    onClick(first.largeUrl)
                }
        )

        Row(
            modifier = Modifier
                .padding(top = 1.dp)
                .weight(1f)
        ) {
            imageView(
                url = second.thumbUrl,
                modifier = Modifier
                    .weight(1f)
                    .clickable {
                        onClick(second.largeUrl)
                    }
            )

            imageView(
                url = third.thumbUrl,
                modifier = Modifier
                    .padding(start = 1.dp)
                    .weight(1f)
                    .clickable {
                        onClick(third.largeUrl)
                    }
            )
        }
    }
}

/**
 * Builds the square from the two row helpers. Only the first four attachments are drawn, and
 * imageCount is passed on so the second row can decide whether to show the overlay.
 */
@Composable
private fun image4(
    first: MessageAttachmentData,
    second: MessageAttachmentData,
    third: MessageAttachmentData,
    fourth: MessageAttachmentData,
    imageCount: Int,
    onClick: (String) -> Unit,
    onMoreClicked: () -> Unit
) {
    Column(
        modifier = Modifier.aspectRatio(1f)
    ) {
        attachmentImagesFirstRow(onClick, first, second)

        attachmentImagesSecondRow(onClick, third, imageCount, onMoreClicked, fourth)
    }
}

/**
 * Entry point for the bubble. A caption counts as present when the message text is non-null or any
 * attachment has a caption. Without one, the image area is rounded on all corners and the
 * timestamp is drawn over the images at the bottom end. With one, only the top corners are rounded
 * and the caption strip below closes the shape. Translated messages get a label after a 4dp
 * spacer.
 */
@Composable
internal fun ImageChatBubble(
    modifier: Modifier = Modifier,
    message: MessageData,
    cachedItemIds: Set<String>,
    sentItemIds: Set<String>,
    receivedItemIds: Set<String>,
    seenItemIds: Set<String>,
    errorItemIds: Set<String>,
    onImageClicked: (String) -> Unit,
    onMoreClicked: (List<String>) -> Unit,
    onCopyClicked: (String) -> Unit,
    onHyperlinkClicked: (String) -> Unit
) {
    // For example, null content with one captioned attachment makes hasCaption true. The caption
    // strip then shows the attribution list but no text.
    val hasCaption = message.content != null || message.attachments.any { it.caption != null }
    val shape = if (!hasCaption) {
        RoundedCornerShape(8.dp)
    } else {
        RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
    }

    Column(
        modifier = modifier
    ) {
        // The clip is on the Box, so both the grid and the overlaid timestamp are cut to the
        // shape.
        Box(
            modifier = Modifier.clip(shape)
        ) {
            PreviewImage(message.attachments, onImageClicked, onMoreClicked)

            // Without a caption row the timestamp is drawn over the images
            if (!hasCaption) {
                timestamp(
                    modifier = Modifier.align(Alignment.BottomEnd),
                    visible = true,
                    message = message,
                    cachedItemIds = cachedItemIds,
                    sentItemIds = sentItemIds,
                    receivedItemIds = receivedItemIds,
                    seenItemIds = seenItemIds,
                    errorItemIds = errorItemIds
                )
            }
        }

        if (hasCaption) {
            caption(
                message = message,
                cachedItemIds = cachedItemIds,
                sentItemIds = sentItemIds,
                receivedItemIds = receivedItemIds,
                seenItemIds = seenItemIds,
                errorItemIds = errorItemIds,
                onCopyClicked = onCopyClicked,
                onHyperlinkClicked = onHyperlinkClicked
            )
        }

        if (message.isTranslated) {
            Spacer(modifier = Modifier.height(4.dp))
            AutoTranslatedLabel()
        }
    }
}

/**
 * Loads url through Coil's AsyncImage. The same placeholder drawable is used while loading and on
 * error, and a crossfade runs when the image arrives. applySdkDefaults is applied to the builder
 * before build. The theme's imageBubble colour is drawn behind the image, and Crop fills each
 * weighted tile without leaving empty space.
 */
@Composable
private fun imageView(modifier: Modifier, url: String) {
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(url)
            .placeholder(R.drawable.image_placeholder)
            .error(R.drawable.image_placeholder)
            .crossfade(true)
            .applySdkDefaults()
            .build(),
        contentDescription = "Attachment image",
        modifier = modifier
            .background(androidx.compose.material.MaterialTheme.getColors().imageBubble),
        contentScale = ContentScale.Crop
    )
}

/**
 * Chooses the grid by attachment count: sizes 1 to 3 get their own layouts, and any other size
 * uses the four-tile grid. At least one attachment is required, because an empty list falls to the
 * else branch and attachments[0] throws IndexOutOfBoundsException. For four or more attachments,
 * the more-callback maps every attachment to its large URL. For example, six attachments produce a
 * list of six URLs, including the four already shown.
 */
@Composable
private fun PreviewImage(
    attachments: List<MessageAttachmentData>,
    onImageClicked: (String) -> Unit,
    onMoreClicked: (List<String>) -> Unit
) {
    when (attachments.size) {
        1 -> image1(
            attachment = attachments[0],
            onClick = onImageClicked
        )
        2 -> image2(
            first = attachments[0],
            second = attachments[1],
            onClick = onImageClicked
        )
        3 -> image3(
            first = attachments[0],
            second = attachments[1],
            third = attachments[2],
            onClick = onImageClicked
        )
        else -> image4(
            first = attachments[0],
            second = attachments[1],
            third = attachments[2],
            fourth = attachments[3],
            imageCount = attachments.size,
            onClick = onImageClicked,
            onMoreClicked = { onMoreClicked(attachments.map { it.largeUrl }) }
        )
    }
}
