/*
 * Gathers the colours the UI reads into one data class: thirteen flat colours first, then grouped
 * colour types and two quick-message colours. equals, hashCode and copy cover only constructor
 * parameters, so the derived surface and brand properties take no part in them. toString walks the
 * same parameters in order and nests the toString text of each group.
 */
package ui.theme

import androidx.compose.ui.graphics.Color

data class ConverseColors(
    val separator: Color,
    val loading: Color,
    val textField: Color,
    val myBubble: Color,
    val scrollableToolbar: Color,
    val nonScrollableToolbar: Color,
    val otherBubble: Color,
    val imageBubble: Color,
    val onTextField: Color,
    val onMyBubble: Color,
    val onOtherBubble: Color,
    val onImageBubble: Color,
    val onToolbar: Color,

    val backgroundColors: BackgroundColors,
    val textColors: TextColors,
    val buttons: Buttons,
    val bottomSheet: BottomSheetColors,
    val inAppNotification: InAppNotificationColors,
    val quickMessageBubble: Color,
    val onQuickMessageBubble: Color,
    val switch: SwitchColors,
    val outlinedTextField: OutlinedTextFieldColors,
    val iconColors: IconColors,
    val chipColors: ChipColors,
    val fabColors: FloatingActionButtonColors,
    val chatBubble: ChatBubbleColors,
){
    /** The surface colours the rating views read: the background colours. */
    val surface: BackgroundColors
        get() = backgroundColors

    /** The brand colour the rating views read, from the shared palette. */
    val brand: Brand
        get() = Brand(theme.brand())

    /**
     * Brand is a plain class, not a data class, and brand builds a new instance from theme.brand()
     * on every read, so two reads compare unequal with == even when primary matches.
     */
    class Brand(val primary: Color)

    override fun toString(): String{
        // surface and brand are left out because they are derived from backgroundColors and
        // theme.brand(). The order here must be kept in step with the constructor when fields
        // change.
        return "ConverseColors(" +
                "separator=$separator, " +
                "loading=$loading, " +
                "textField=$textField, " +
                "myBubble=$myBubble, " +
                "scrollableToolbar=$scrollableToolbar, " +
                "nonScrollableToolbar=$nonScrollableToolbar, " +
                "otherBubble=$otherBubble, " +
                "imageBubble=$imageBubble, " +
                "onTextField=$onTextField, " +
                "onMyBubble=$onMyBubble, " +
                "onOtherBubble=$onOtherBubble, " +
                "onImageBubble=$onImageBubble, " +
                "onToolbar=$onToolbar, " +
                "backgroundColors=$backgroundColors, " +
                "textColors=$textColors, " +
                "buttons=$buttons, " +
                "bottomSheet=$bottomSheet, " +
                "inAppNotification=$inAppNotification, " +
                "quickMessageBubble=$quickMessageBubble, " +
                "onQuickMessageBubble=$onQuickMessageBubble, " +
                "switch=$switch, " +
                "outlinedTextField=$outlinedTextField, " +
                "iconColors=$iconColors, " +
                "chipColors=$chipColors, " +
                "fabColors=$fabColors, " +
                "chatBubble=$chatBubble" +
                ")"
    }
}
