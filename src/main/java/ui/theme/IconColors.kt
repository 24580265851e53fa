/*
 * Bundles four icon tints, one each for error, info, success and a default case, into a value type
 * that is compared field by field.
 */
package ui.theme

import androidx.compose.ui.graphics.Color

class IconColors(
    val error: Color,
    val info: Color,
    val success: Color,
    val default: Color
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IconColors) return false

        if (error != other.error) return false
        if (info != other.info) return false
        if (success != other.success) return false
        if (default != other.default) return false
        return true
    }

    /**
     * Seeds the result with error's hash, then folds in each further field as 31 times the running
     * result plus that field's hash, covering the same fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = error.hashCode()
        result = 31 * result + info.hashCode()
        result = 31 * result + success.hashCode()
        result = 31 * result + default.hashCode()
        return result
    }

    override fun toString(): String {
        return "IconColors(error=$error, info=$info, success=$success, default=$default)"
    }
}
