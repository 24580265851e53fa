/*
 * Holds the background colours for one theme as a data class, so equality, hashing and copy come
 * from the nine constructor colours. The hand-written toString lists the same nine fields in
 * declaration order, and ConverseColors embeds this text in its own toString.
 */
package ui.theme

import androidx.compose.ui.graphics.Color

data class BackgroundColors(
//    primary background
    val primary: Color,
//    secondary background
    val secondary: Color,
//    timestamp
    val timestamp: Color,
//   drop down menu list
    val dropDownMenu: Color,
//    inline notification
    val inlineConversation: Color,
//    inline error
    val inlineError: Color,
//    inline info
    val inlineInfo: Color,
//    dialog
    val dialog: Color,
//    snackbar
    val snackbar: Color
){
    /**
     * Prints every field as name=value, comma-separated, inside BackgroundColors(...).
     */
    override fun toString(): String{
        return "BackgroundColors(" +
                "primary=$primary, " +
                "secondary=$secondary, " +
                "timestamp=$timestamp, " +
                "dropDownMenu=$dropDownMenu, " +
                "inlineConversation=$inlineConversation, " +
                "inlineError=$inlineError, " +
                "inlineInfo=$inlineInfo, " +
                "dialog=$dialog, " +
                "snackbar=$snackbar" +
                ")"
    }
}
