/*
 * Holds the six colors an outlined text field needs: border and label colors for the focused and
 * unfocused states, plus cursor and error colors. The class builds its value semantics by hand,
 * with equals and hashCode both reading all six fields, so any change to the field list must touch
 * both.
 */
package ui.theme

import androidx.compose.ui.graphics.Color

class OutlinedTextFieldColors(
    val focusedBorderColor: Color,
    val unfocusedBorderColor: Color,
    val cursorColor: Color,
    val focusedLabelColor: Color,
    val unfocusedLabelColor: Color,
    val errorColor: Color
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OutlinedTextFieldColors) return false

        if (focusedBorderColor != other.focusedBorderColor) return false
        if (unfocusedBorderColor != other.unfocusedBorderColor) return false
        if (cursorColor != other.cursorColor) return false
        if (focusedLabelColor != other.focusedLabelColor) return false
        if (unfocusedLabelColor != other.unfocusedLabelColor) return false
        if (errorColor != other.errorColor) return false
        return true
    }

    /**
     * This is a standard 31-based fold: with three fields a, b and c the result is 961·hash(a) +
     * 31·hash(b) + hash(c), extended here to six fields, and Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = focusedBorderColor.hashCode()
        result = 31 * result + unfocusedBorderColor.hashCode()
        result = 31 * result + cursorColor.hashCode()
        result = 31 * result + focusedLabelColor.hashCode()
        result = 31 * result + unfocusedLabelColor.hashCode()
        result = 31 * result + errorColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "OutlinedTextFieldColors(focusedBorderColor=$focusedBorderColor, " +
            "unfocusedBorderColor=$unfocusedBorderColor, cursorColor=$cursorColor, " +
            "focusedLabelColor=$focusedLabelColor, unfocusedLabelColor=$unfocusedLabelColor, " +
            "errorColor=$errorColor)"
    }
}
