package bottomsheet

import com.jaltanor.converse.R

/**
 * Style resources of the bottom sheets: the dialog theme and its window animations.
 */
object BottomSheetResources {
    val theme: Int = R.style.ConverseBottomSheetDialog
    val windowAnimations: Int = R.style.ConverseBottomSheetAnimation
}
