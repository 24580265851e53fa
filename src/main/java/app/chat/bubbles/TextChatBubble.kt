/*
 * Draws one text chat message as a rounded, colored bubble holding linkified text, a timestamp
 * with delivery state, and a copy menu opened by long press. A remembered flag drives the menu: a
 * long click on the text sets it, and dismissing or copying clears it, with copying then passing
 * the text to onCopyClicked. Deleted messages are dimmed through getAlpha and keep the menu
 * closed. Translated messages get a label under the bubble.
 */
package app.chat.bubbles

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.chat.message.MessageData
import app.resources.AccessibilityUtils
import hyperlink.ui.HyperlinkText
import translations.ui.AutoTranslatedLabel
import ui.theme.currentTypography

/**
 * The five item-id sets are only passed through unchanged to timestamp.
 */
@Composable
fun TextChatBubble(
    modifier: Modifier = Modifier,
    message: MessageData,
    cachedItemIds: Set<String>,
    sentItemIds: Set<String>,
    receivedItemIds: Set<String>,
    seenItemIds: Set<String>,
    errorItemIds: Set<String>,
    onCopyClicked: (String?) -> Unit,
    onHyperlinkClicked: (String) -> Unit
) {
    val backgroundColor = ChatBubbleColors.getChatBubbleColor(message.isOutgoing)
    val textColor = ChatBubbleColors.getOnChatBubbleColor(message.isOutgoing)
    // The flag starts closed and, being remembered, survives recomposition until this bubble
    // leaves the composition.
    var isMenuOpen by remember { mutableStateOf(false) }
    // A null body becomes an empty string, so the text and the copy menu always get a non-null
    // value.
    val textContent = message.content ?: ""

    Column(
        modifier = modifier.wrapContentWidth(),
        horizontalAlignment = Alignment.Start,
    ) {
        // Clip comes before background so the color fills only the rounded shape, and padding
        // after it keeps the 8dp inside the color; the test tag falls back to "message_content"
        // only when the content is null.
        Row(
            modifier = Modifier.clip(MaterialTheme.shapes.medium)
                .alpha(getAlpha(message.isDeleted))
                .background(backgroundColor)
                .padding(8.dp)
                .testTag(message.content ?: "message_content"),
            verticalAlignment = Alignment.Top,
        ) {
            // A weight of 1 with fill false lets the text grow only as wide as it needs, leaving
            // room for the timestamp rather than pushing it out.
            HyperlinkText(
                text = textContent,
                hyperlinks = message.hyperlinks,
                onHyperlinkClicked = onHyperlinkClicked,
                modifier = Modifier.weight(1f, fill = false),
                style = MaterialTheme.currentTypography.body1.copy(color = textColor),
                onLongClick = { isMenuOpen = true },
            )

            timestamp(
                modifier = Modifier.align(Alignment.Bottom),
                message = message,
                cachedItemIds = cachedItemIds,
                sentItemIds = sentItemIds,
                receivedItemIds = receivedItemIds,
                seenItemIds = seenItemIds,
                errorItemIds = errorItemIds
            )

            // On a deleted message a long press still sets the flag, but expanded stays false.
            copyMenu(
                expanded = isMenuOpen && !message.isDeleted,
                text = textContent,
                onDismissRequest = { isMenuOpen = false },
                onClick = {
                    isMenuOpen = false
                    onCopyClicked(it)
                }
            )
        }
        if (message.isTranslated) {
            Spacer(modifier = Modifier.height(4.dp))

            AutoTranslatedLabel()
        }
    }
}

// Deleted messages are drawn dimmed.
@Composable
private fun getAlpha(isDeleted: Boolean): Float =
    if (isDeleted && AccessibilityUtils.isAccessibilityEnabled()) 0.6f else if (isDeleted) 0.3f else 1f
