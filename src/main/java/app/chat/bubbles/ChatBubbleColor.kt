package app.chat.bubbles

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ui.theme.getColors

/** Bubble and bubble-content colours of the user's own messages and of the other side's. */
object ChatBubbleColors {
    @Composable
    fun getChatBubbleColor(isMine: Boolean): Color =
        if (isMine) MaterialTheme.getColors().myBubble else MaterialTheme.getColors().otherBubble

    @Composable
    fun getOnChatBubbleColor(isMine: Boolean): Color =
        if (isMine) MaterialTheme.getColors().onMyBubble else MaterialTheme.getColors().onOtherBubble
}
