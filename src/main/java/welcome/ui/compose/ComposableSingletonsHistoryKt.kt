/*
 * Holds shared item bodies for a history list: a localized title, a 24 dp gap, two separators, and
 * a spacer sized to the navigation bar. It also holds lambdas that render two preview variants.
 * The item lambdas take a LazyItemScope receiver so they can be passed to LazyListScope.item,
 * while the preview lambdas take no receiver.
 */
package welcome.ui.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.ContentStringRes
import textcomponents.Title
import ui.Separator

object ComposableSingletonsHistoryKt {
  val `lambda-1`:
          @Composable LazyItemScope.() -> Unit = {
        Title(text = stringResource(ContentStringRes.history))
      }
  /**
   * Adds a fixed 24 dp vertical gap.
   */
  val `lambda-2`:
          @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(24.dp))
      }
  /**
   * lambda-3 and lambda-4 draw the same separator but are separate instances, so each list slot
   * has a lambda of its own.
   */
  val `lambda-3`:
          @Composable LazyItemScope.() -> Unit = {
        Separator()
      }
  val `lambda-4`:
          @Composable LazyItemScope.() -> Unit = {
        Separator()
      }
  /**
   * Adds bottom padding equal to the navigation bar inset.
   */
  val `lambda-5`:
          @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
      }
  /**
   * lambda-6 and lambda-7 both render the preview from showHistoryPreview.
   */
  val `lambda-6`:
          @Composable () -> Unit = {
        showHistoryPreview()
      }
  val `lambda-7`:
          @Composable () -> Unit = {
        showHistoryPreview()
      }
  /**
   * lambda-8 and lambda-9 both render the variant from showHistoryNoArchivePreview.
   */
  val `lambda-8`:
          @Composable () -> Unit = {
        showHistoryNoArchivePreview()
      }
  val `lambda-9`:
          @Composable () -> Unit = {
        showHistoryNoArchivePreview()
      }
}
