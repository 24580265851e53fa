/*
 * Holds base text sizes and the step between them for one screen-width class.
 */
package theme

import androidx.compose.ui.unit.TextUnit

internal data class TextSize(
  val text00: TextUnit,
  val text0: TextUnit,
  val text1: TextUnit,
  val textSizeStep: TextUnit,
) {
  /**
   * Keeps the data-class field listing but uses its own label instead of the class name.
   */
  override fun toString(): String =
    "WoltTextSize(text00=$text00, text0=$text0, text1=$text1, textSizeStep=$textSizeStep)"
}
