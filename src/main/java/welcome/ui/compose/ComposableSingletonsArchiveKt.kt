/*
 * Holds the item bodies Archive places in its list, each kept as one shared instance: a localized
 * title, a localized description, and a spacer sized to the navigation bar. Two more lambdas
 * render the archive preview.
 */
package welcome.ui.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import resources.ContentStringRes
import textcomponents.Description
import textcomponents.Title

object ComposableSingletonsArchiveKt {
  /**
   * The LazyItemScope receiver lets these be passed directly as the content of LazyListScope.item.
   */
  val `lambda-1`:
          @Composable LazyItemScope.() -> Unit = {
        Title(text = stringResource(ContentStringRes.archive))
      }
  val `lambda-2`:
          @Composable LazyItemScope.() -> Unit = {
        Description(text = stringResource(ContentStringRes.here_are_your_archived_conversations))
      }
  /**
   * Its height equals the bottom navigation bar inset, or zero when there is no such bar.
   */
  val `lambda-3`:
          @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
      }
  /**
   * Both this and lambda-5 show the same preview through the public showArchivePreview wrapper,
   * since ArchivePreview is private.
   */
  val `lambda-4`:
          @Composable () -> Unit = {
        showArchivePreview()
      }
  val `lambda-5`:
          @Composable () -> Unit = {
        showArchivePreview()
      }
}
