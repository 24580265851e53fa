/*
 * Models a switch's checked and unchecked colors and its background color as a value type.
 */
package ui.theme

import androidx.compose.ui.graphics.Color

class SwitchColors(
    val checked: Color,
    val unchecked: Color,
    val background: Color
) {

    /**
     * Returns true at once for the same instance; otherwise the other object must be a
     * SwitchColors whose three colors each equal this one's.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SwitchColors) return false

        if (checked != other.checked) return false
        if (unchecked != other.unchecked) return false
        if (background != other.background) return false
        return true
    }

    override fun hashCode(): Int {
        var result = checked.hashCode()
        result = 31 * result + unchecked.hashCode()
        result = 31 * result + background.hashCode()
        return result
    }

    override fun toString(): String {
        return "SwitchColors(checked=$checked, unchecked=$unchecked, background=$background)"
    }
}
