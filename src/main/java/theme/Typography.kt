package theme

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Defines the list of [TextSize] and [FontFamily] that the SDK should use.
 *
 * Use [scaledTextSize] to get the right [TextUnit] for the specified scale.
 */
data class Typography private constructor(
    private val textSize: TextSize,
    val fontFamily: FontFamily
) {
    private val defaultSize = textSize.text00

    constructor(lang: String, scale: Int) : this(computeTextSizes(scale), languageFonts(lang))

    /**
     * Returns the [TextUnit] of the specified TextSize scale.
     *
     * @throws IllegalStateException if the specified value is less then 0
     * @param size a non-negative scale
     * @return text units to match the given text style
     */
    fun scaledTextSize(size: Int): TextUnit {
        // Without this check, a negative size would reach the else branch and give a size below
        // text1.
        check(size >= 0) { "Invalid text size" }
        // Example: if text1 is 16sp and the increment is 2sp, size 3 gives 16 + 2 × 2 = 20sp.
        return when (size) {
            0 -> textSize.text0
            1 -> textSize.text1
            // Sizes above 1 grow from text1 by a fixed increment per step
            else -> (textSize.text1.value + (textSize.textSizeStep * (size - 1)).value).sp
        }
    }
}
