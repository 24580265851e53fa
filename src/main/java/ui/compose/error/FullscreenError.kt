/*
 * Shows a full-screen error state: a Lottie animation near the top, then a centred title and
 * description, and a full-width retry button at the bottom only when an onRetry callback is given.
 * The outer column starts 150dp below the top. The inner column fills the remaining size, which
 * leaves its weighted spacer room to grow and push the button down.
 */
package ui.compose.error

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources.R
import button.showSecondaryButton
import lottie.LottieLoader
import ui.theme.currentTypography
import ui.theme.getColors

/**
 * animationRes defaults to the sandclock raw resource, and leaving onRetry null hides the retry
 * button entirely instead of showing a disabled one.
 */
@Composable
public fun FullscreenError(
  title: String,
  description: String,
  modifier: Modifier = Modifier,
  animationRes: Int = R.raw.sandclock,
  onRetry: (() -> Unit)? = null,
) {
  Column(
    modifier = modifier.padding(top = 150.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    LottieLoader(
      rawRes = animationRes,
      modifier = Modifier
        .aspectRatio(1.5f)
        .padding(4.dp)
        .height(160.dp)
        ,
    )

    Column(
      modifier = Modifier
        .fillMaxSize()
        .padding(horizontal = 24.dp, vertical = 16.dp)
      ,
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // The title spans the full width so TextAlign.Center centres it across the screen, and its
      // 8dp bottom padding separates it from the description.
      Text(
        text = title,
        modifier = Modifier
          .fillMaxWidth()
          .wrapContentHeight()
          .padding(bottom = 8.dp),
        style = MaterialTheme.currentTypography.title2.copy(color = MaterialTheme.getColors().textColors.primary),
        textAlign = TextAlign.Center,
      )
      // Without fillMaxWidth the description takes only the width it needs and is centred by the
      // column's alignment, while TextAlign.Center still centres each wrapped line.
      Text(
        text = description,
        modifier = Modifier.wrapContentHeight(),
        style = MaterialTheme.currentTypography.body1.copy(color = MaterialTheme.getColors().textColors.primary),
        textAlign = TextAlign.Center,
      )

      // Pushes the retry button to the bottom of the content
      Spacer(modifier = Modifier.weight(1f))

      // Inside let, it is the non-null callback, handed straight to the button's onClick.
      onRetry?.let {
        RetryButton(onRetry = it)
      }
    }
  }
}

/**
 * Wraps showSecondaryButton with the localized retry label at full width and 56dp height; a
 * modifier passed in comes first in the chain, ahead of those size settings.
 */
@Composable
private fun RetryButton(
  modifier: Modifier = Modifier,
  onRetry: () -> Unit
) {
  showSecondaryButton(
    text = stringResource(R.string.retry),
    modifier = modifier
      .fillMaxWidth()
      .height(56.dp),
    onClick = onRetry,
  )
}
