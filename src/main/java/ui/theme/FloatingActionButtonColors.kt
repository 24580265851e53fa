/*
 * Groups the background, text and icon colors of a floating action button into one value type. Its
 * equals, hashCode and toString each walk those three fields in the same order, so two instances
 * built from equal colors compare and hash as equal.
 */
package ui.theme

import androidx.compose.ui.graphics.Color

class FloatingActionButtonColors(
    val background: Color,
    val text: Color,
    val icon: Color
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FloatingActionButtonColors) return false

        if (background != other.background) return false
        if (text != other.text) return false
        if (icon != other.icon) return false
        return true
    }

    override fun hashCode(): Int {
        var result = background.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + icon.hashCode()
        return result
    }

    override fun toString(): String {
        return "FloatingActionButtonColors(background=$background, text=$text, icon=$icon)"
    }
}
