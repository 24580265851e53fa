/*
 * Carries the four colors of an in-app notification, namely two layers plus text and action, as a
 * value type whose equality and hash cover all four fields.
 */
package ui.theme

import androidx.compose.ui.graphics.Color

class InAppNotificationColors(
    val backgroundLayer: Color,
    val foregroundLayer: Color,
    val textColor: Color,
    val actionColor: Color,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InAppNotificationColors) return false

        if (backgroundLayer != other.backgroundLayer) return false
        if (foregroundLayer != other.foregroundLayer) return false
        if (textColor != other.textColor) return false
        if (actionColor != other.actionColor) return false
        return true
    }

    override fun hashCode(): Int {
        var result = backgroundLayer.hashCode()
        result = 31 * result + foregroundLayer.hashCode()
        result = 31 * result + textColor.hashCode()
        result = 31 * result + actionColor.hashCode()
        return result
    }

    /**
     * Prints the label InAppNotification and then all four fields in declaration order, split over
     * two string literals joined with plus.
     */
    override fun toString(): String {
        return "InAppNotification(backgroundLayer=$backgroundLayer, foregroundLayer=$foregroundLayer, " +
            "textColor=$textColor, actionColor=$actionColor)"
    }
}
