/*
 * Chooses between two layouts for a screen with a top bar, a snackbar host, a floating action
 * button and a body. ScreenWithTopBar reads the screen width from the current configuration.
 * Unless full screen is asked for, screens wider than 960 dp get a centered rounded panel, and all
 * others get a layout filling the height. Both layouts build the same Scaffold and hand one
 * LazyListState to both the top bar and the body, so both see the same scroll position. The body
 * sits in a Surface padded by the Scaffold's insets, keeping it clear of the bar and the button.
 */
package topbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FabPosition
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.systemBarsPadding
import ui.theme.getColors

// Height fraction of the screen content: 90% when shown full screen, otherwise the whole height.
private fun contentAlpha(fullScreen: Boolean): Float {
  // Example: fullScreen true gives 0.9, so the Scaffold takes 90% of the height left inside the
  // system bars, while false gives 1.0.
  var alpha: Float;
  if(fullScreen) {
    alpha = 0.9F;
  } else {
    alpha = 1.0F;
  }

  return alpha;
}

@Composable
private fun contentImpl(
  fullScreen: Boolean,
  backgroundColor: Color = getColors(MaterialTheme).backgroundColors.primary,
  listState: LazyListState = rememberLazyListState(),
  topBar: @Composable (LazyListState) -> Unit = {},
  overlay: @Composable (SnackbarHostState) -> Unit = {},
  body: @Composable (LazyListState) -> Unit = {},
  retry: @Composable () -> Unit = {},
  fabPosition: FabPosition = FabPosition.Center
) {
  var alpha = contentAlpha(fullScreen);

  // System bar padding comes before the height fraction, so the fraction applies to the space
  // inside the status and navigation bars.
  Scaffold(
    modifier = Modifier.systemBarsPadding().fillMaxHeight(alpha),
    topBar = { topBar(listState) },
    snackbarHost = overlay,
    floatingActionButton = { retry() },
    floatingActionButtonPosition = fabPosition,
    backgroundColor = backgroundColor
  ) { scaffoldPadding ->
    Surface(
      modifier = Modifier.padding(scaffoldPadding),
      color = backgroundColor
    ) {
      body(listState);
    }
  }
}

@Composable
private fun dialogContentImpl(
  backgroundColor: Color = getColors(MaterialTheme).backgroundColors.primary,
  listState: LazyListState = rememberLazyListState(),
  topBar: @Composable (LazyListState) -> Unit = {},
  overlay: @Composable (SnackbarHostState) -> Unit = {},
  body: @Composable (LazyListState) -> Unit = {},
  retry: @Composable () -> Unit = {},
  fabPosition: FabPosition = FabPosition.Center
) {
  Box(
    modifier = Modifier.fillMaxSize(),
    contentAlignment = Alignment.Center
  ) {
    // Clipping before painting the background keeps the color inside the 16 dp rounded corners.
    // The panel is 524 dp wide and 80% of the available height, centered by the outer full-size
    // Box.
    Box(
      modifier = Modifier
        .clip(RoundedCornerShape(16.dp))
        .fillMaxHeight(0.8F)
        .width(524.dp)
        .background(backgroundColor)
    ) {
      Scaffold(
        topBar = { topBar(listState) },
        snackbarHost = overlay,
        floatingActionButton = { retry() },
        floatingActionButtonPosition = fabPosition,
        backgroundColor = backgroundColor
      ) { scaffoldPadding ->
        Surface(
          modifier = Modifier.padding(scaffoldPadding),
          color = backgroundColor
        ) {
          body(listState);
        }
      }
    }
  }
}

@Composable
fun ScreenWithTopBar(
  fullScreen: Boolean = false,
  backgroundColor: Color = getColors(MaterialTheme).backgroundColors.primary,
  listState: LazyListState = rememberLazyListState(),
  topBar: @Composable (LazyListState) -> Unit = {},
  overlay: @Composable (SnackbarHostState) -> Unit = {},
  content: @Composable (LazyListState) -> Unit = {},
  retry: @Composable () -> Unit = {},
  fabPosition: FabPosition = FabPosition.Center
) {
  // Check the content window size
  var currentSize = LocalConfiguration.current;

  // Reading LocalConfiguration makes this choice run again when the configuration changes, such as
  // on rotation. Example: a width of 1024 dp with fullScreen false gives the panel, while a width
  // of 800 dp, or fullScreen true at any width, gives the full-height layout.
  if(!fullScreen && currentSize.screenWidthDp > 960) {
    dialogContentImpl(
      backgroundColor,
      listState,
      topBar,
      overlay,
      content,
      retry,
      fabPosition
    );
  } else {
    // On this path fullScreen false always yields a height fraction of 1.0, so only full screen
    // shrinks the content to 90%.
    contentImpl(
      fullScreen,
      backgroundColor,
      listState,
      topBar,
      overlay,
      content,
      retry,
      fabPosition
    );
  }
}
