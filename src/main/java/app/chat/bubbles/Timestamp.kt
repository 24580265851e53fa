/*
 * Draws a message's time label and, for outgoing messages, its delivery-status icons in one row.
 * timestamp picks one of two modifier chains by visible and takes its text color from
 * getTextColor, which uses getColorByMessageType only when the label is not visible.
 * OutGoingMessageIcon checks the message's externalId and id against five id sets. It passes one
 * boolean to each of four AnimatedIcon calls, which animate icons in and out instead of adding or
 * removing them.
 */
package app.chat.bubbles

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import app.chat.message.MessageData
import app.resources.R
import ui.theme.getColors
import ui.theme.getTypography

@Composable
fun timestamp(
    modifier: Modifier = Modifier,
    visible: Boolean = false,
    message: MessageData,
    cachedItemIds: Set<String>,
    sentItemIds: Set<String>,
    receivedItemIds: Set<String>,
    seenItemIds: Set<String>,
    errorItemIds: Set<String>,
) {
    // When visible, the label becomes its own chip: outer padding, rounded clip, primary
    // background, then inner padding.
    val animatedTransform = if (visible) {
        modifier
            .wrapContentSize()
            .padding(8.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.getColors().backgroundColors.primary)
            .padding(horizontal = 6.dp, vertical = 4.dp)
    } else {
        // When not visible, the label has no background and only a start inset.
        modifier
            .wrapContentSize()
            .padding(start = 4.dp)
    }
    // Returns Color.Unspecified for the visible chip and a bubble-specific color otherwise; the
    // same value later tints the status icons.
    val textColor = getTextColor(visible, message)
    Row(animatedTransform) {

        Text(
            text = message.timestamp,
            style = MaterialTheme.getTypography().material.caption.copy(color = textColor),
        )

        // Incoming messages show only the time, with no status icons.
        if (message.isOutgoing) {
            OutGoingMessageIcon(
                message = message,
                seenItemIds = seenItemIds,
                receivedItemIds = receivedItemIds,
                sentItemIds = sentItemIds,
                errorItemIds = errorItemIds,
                cachedItemIds = cachedItemIds,
                color = textColor
            )
        }

    }
}


/**
 * Wraps one status icon so it can animate in and out while centered vertically in the timestamp
 * row.
 */
@Composable
private fun RowScope.AnimatedIcon(
    visible: Boolean,
    modifier: Modifier = Modifier,
    iconRes: Int,
    tint: Color,
    contentDescription: String
) {
    AnimatedVisibility(visible, Modifier.align(Alignment.CenterVertically)) {
        // The icon is 12dp with 2dp padding around it.
        Icon(
            painterResource(iconRes),
            contentDescription = contentDescription,
            modifier = modifier
                .padding(2.dp)
                .size(12.dp),
            tint = tint
        )
    }
}

@Composable
private fun RowScope.OutGoingMessageIcon(
    message: MessageData,
    seenItemIds: Set<String>,
    receivedItemIds: Set<String>,
    sentItemIds: Set<String>,
    errorItemIds: Set<String>,
    cachedItemIds: Set<String>,
    color: Color
) {
    // Each state matches on either externalId or id, so a message is found in a set keyed by
    // either identifier.
    val isSeen = seenItemIds.contains(message.externalId) || seenItemIds.contains(message.id)
    val isReceived = receivedItemIds.contains(message.externalId) || receivedItemIds.contains(message.id)
    val isSent = sentItemIds.contains(message.externalId) || sentItemIds.contains(message.id)
    val isError = errorItemIds.contains(message.externalId) || errorItemIds.contains(message.id)
    val isCached = cachedItemIds.contains(message.externalId) || cachedItemIds.contains(message.id)

    // Only the most advanced delivery state gets its icon shown
    val showReceived = isReceived && !isSeen
    // Example: if isSent and isReceived are both true and isSeen is false, showReceived is true
    // and showSent is false, so only the delivered icon shows.
    val showSent = isSent && !isSeen && !isReceived
    // The cached icon hides once an error or any later state is present; errors get no icon of
    // their own here.
    val showCached = isCached && !isError && !isSent && !isReceived && !isSeen
    // Received, sent and cached icons use the text color at 64% alpha.
    val colorIcon = color.copy(alpha = 0.64f)

    AnimatedIcon(
        visible = showCached,
        iconRes = R.drawable.ic_message_cached,
        tint = colorIcon,
        contentDescription = "Message cached"
    )
    AnimatedIcon(
        visible = showSent,
        iconRes = R.drawable.ic_message_sent,
        tint = colorIcon,
        contentDescription = "Message sent"
    )
    AnimatedIcon(
        visible = showReceived,
        iconRes = R.drawable.ic_message_delivered,
        tint = colorIcon,
        contentDescription = "Message received"
    )
    // Seen reuses the delivered drawable but takes the theme's default icon color at full opacity,
    // which sets it apart from the faded received icon.
    AnimatedIcon(
        visible = isSeen,
        iconRes = R.drawable.ic_message_delivered,
        tint = MaterialTheme.getColors().iconColors.default,
        contentDescription = "Message seen"
    )
}


@Composable
private fun getColorByMessageType(message: MessageData): Color {
    // Only TEXT depends on direction; EMOJI always uses the other-bubble color, and IMAGES uses
    // the image-bubble color.
    return when (message.type) {
        MessageData.MessageType.TEXT -> {
            if (message.isOutgoing) {
                MaterialTheme.getColors().onMyBubble
            } else {
                MaterialTheme.getColors().onOtherBubble
            }
        }

        MessageData.MessageType.EMOJI -> {
            MaterialTheme.getColors().onOtherBubble
        }

        MessageData.MessageType.IMAGES -> {
            MaterialTheme.getColors().onImageBubble
        }
    }
}

@Composable
private fun getTextColor(visible: Boolean, message: MessageData): Color {
    return if (visible) {
        Color.Unspecified
    } else {
        getColorByMessageType(message)
    }
}
