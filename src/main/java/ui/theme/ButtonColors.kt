/*
 * Holds the background, content and disabled-content colours of one button style, and Buttons
 * keeps six of these.
 */
package ui.theme

import androidx.compose.ui.graphics.Color

data class ButtonColors(
    val background: Color,
    val content: Color,
    val disabledContent: Color,
){
    override fun toString(): String{
        // Fields print in declaration order.
        return "ButtonColors(" +
                "background=$background, " +
                "content=$content, " +
                "disabledContent=$disabledContent" +
                ")"
    }
}
