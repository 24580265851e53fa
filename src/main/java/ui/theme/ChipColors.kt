/*
 * Holds chip colours in two states: the selected background and text, and the unselected
 * background and text.
 */
package ui.theme

import androidx.compose.ui.graphics.Color

data class ChipColors(
    val selectedBackground: Color,
    val selectedText: Color,
    val background: Color,
    val text: Color
){
    override fun toString(): String{
        // Prints all four colours in constructor order.
        return "ChipColors(" +
                "selectedBackground=$selectedBackground, " +
                "selectedText=$selectedText, " +
                "background=$background, " +
                "text=$text" +
                ")"
    }
}
