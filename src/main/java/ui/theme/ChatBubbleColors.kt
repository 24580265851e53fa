/*
 * Holds the chat bubble background and border colours, which toString prints under the prefix
 * ChatBubble.
 */
package ui.theme

import androidx.compose.ui.graphics.Color

data class ChatBubbleColors(
    val background: Color,
    val border: Color,
) {
    override fun toString(): String {
        return "ChatBubble(" +
                "background=$background, " +
                "border=$border" +
                ")"
    }
}
