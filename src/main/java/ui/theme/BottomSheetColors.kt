/*
 * Groups the three bottom sheet colours, and equality and copy come from these constructor values.
 */
package ui.theme

import androidx.compose.ui.graphics.Color

data class BottomSheetColors (
//    sheet
    val background: Color,
//    scrim
    val scrim: Color,
//    hook
    val hook: Color,
){
    override fun toString(): String{
        // The printed prefix is BottomSheet, not the class name.
        return "BottomSheet(" +
                "background=$background, " +
                "scrim=$scrim, " +
                "hook=$hook" +
                ")"
    }
}
