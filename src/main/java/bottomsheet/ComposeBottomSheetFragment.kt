/*
 * Hosts Compose content supplied by a subclass inside a Material bottom sheet dialog. The dialog
 * uses the theme from BottomSheetResources, and onCreateView returns a ComposeView whose content
 * switches on visibleState. When it is true, DialogLayout() is shown; when it is false, a rounded
 * panel shows a drag handle above ComposeLayout(). Callers switch views by setting
 * visibleState.value. Once the view exists, the sheet is expanded and the window animation from
 * BottomSheetResources is applied.
 */
package bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.sheet.DragHandle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.MutableStateFlow
import ui.theme.ConverseTheme
import ui.theme.appColors

/**
 * Base BottomSheetDialogFragment that renders Compose content.
 */
abstract class ComposeBottomSheetFragment : BottomSheetDialogFragment() {
  /**
   * When false, the sheet shows the drag handle and ComposeLayout(); when true, it shows DialogLayout()
   * instead. The two are never shown together.
   */
  val visibleState: MutableStateFlow<Boolean> = MutableStateFlow(
    value = false
  )

  /**
   * The same value reaches onCreateDialog through the theme property, so the dialog is built with
   * this style.
   */
  override fun getTheme(): Int {
    return BottomSheetResources.theme
  }

  /**
   * Returning a BottomSheetDialog is what lets _expandSheet reach its behavior; with any other
   * Dialog type, expansion would do nothing.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return BottomSheetDialog(
      requireContext(),
      theme
    )
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return ComposeView(
      context = requireContext()
    ).apply {
      // Ties disposal of the composition to the fragment view's lifecycle, so content is released
      // when that view is destroyed.
      setViewCompositionStrategy(
        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
      )

      setContent {
        ConverseTheme {
          // Collection follows the view tree lifecycle, so a value set while stopped is picked up
          // when the view starts again.
          val currentState: Boolean by visibleState.collectAsStateWithLifecycle()
          // The zero-length exit means that setting visibleState back to false removes
          // DialogLayout at once while the sheet panel fades in.
          AnimatedVisibility(
            enter = fadeIn(),
            exit = fadeOut(
              animationSpec = tween(
                durationMillis = 0
              )
            ),
            visible = currentState
          ) {
            DialogLayout()
          }

          AnimatedVisibility(
            enter = fadeIn(),
            exit = fadeOut(),
            visible = currentState.not()
          ) {
            Column(
              modifier = Modifier
                .wrapContentHeight()
                .clip(
                  RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp
                  )
                )
                .background(color = MaterialTheme.appColors.backgroundColors.primary)
            ) {
              DragHandle(
                modifier = Modifier.align(
                  alignment = Alignment.CenterHorizontally
                )
              )
              ComposeLayout()
            }
          }
        }
      }
    }
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(
      view,
      savedInstanceState
    )
    // Called here because the dialog already exists by this point; expanding opens the sheet fully
    // instead of at its collapsed peek height.
    _expandSheet()
    _applyWindowAnimation()
  }

  @Composable
  abstract fun ComposeLayout()

  @Composable
  open fun DialogLayout() {
    // Optional - Just override if you need to.
  }

  /**
   * Does nothing when dialog is null or is not a BottomSheetDialog.
   */
  private fun _expandSheet() {
    (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
  }

  /**
   * Apply a custom window animation to the dialog.
   */
  private fun _applyWindowAnimation() {
    dialog?.window?.attributes?.windowAnimations = BottomSheetResources.windowAnimations
  }
}
