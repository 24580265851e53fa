/*
 * Collects seven text colors, for the main, primary, secondary, tertiary, error, success and
 * sackbar roles, into one value type that is compared and hashed over every field.
 */
package ui.theme

import androidx.compose.ui.graphics.Color

class TextColors(
    val main: Color,
    val primary: Color,
    val secondary: Color,
    val tertiary: Color,
    val error: Color,
    val success: Color,
    val sackbar: Color
) {

    /**
     * Checks the fields in declaration order and stops at the first mismatch, so two instances
     * that differ only in sackbar still compare the other six first.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextColors) return false

        if (main != other.main) return false
        if (primary != other.primary) return false
        if (secondary != other.secondary) return false
        if (tertiary != other.tertiary) return false
        if (error != other.error) return false
        if (success != other.success) return false
        if (sackbar != other.sackbar) return false
        return true
    }

    override fun hashCode(): Int {
        var result = main.hashCode()
        result = 31 * result + primary.hashCode()
        result = 31 * result + secondary.hashCode()
        result = 31 * result + tertiary.hashCode()
        result = 31 * result + error.hashCode()
        result = 31 * result + success.hashCode()
        result = 31 * result + sackbar.hashCode()
        return result
    }

    /**
     * Lists all seven fields, with sackbar last, across two concatenated literals.
     */
    override fun toString(): String {
        return "TextColors(main=$main, primary=$primary, secondary=$secondary, tertiary=$tertiary, " +
            "error=$error, success=$success, sackbar=$sackbar)"
    }
}
