/*
 * Renders a notification banner's title, message and variant through an inline widget. The banner
 * can be drawn directly or added as one item of a lazy list, and the list form delegates to the
 * composable.
 */
package app.notificationbanner

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.notification.NotificationBannerUiState
import com.lanmevia.ralvelio.ui.composable.InlineNotificationWidget

/**
 * Fills the width with 16dp side insets and passes an empty lambda as actions.
 */
@Composable
public fun NotificationBannerComponent(uiState: NotificationBannerUiState) {
  InlineNotificationWidget(
    modifier = Modifier
      .fillMaxWidth()
      .padding(horizontal = 16.dp),
    title = uiState.title,
    message = uiState.message,
    variant = uiState.variant,
    actions = {},
  )
}

/**
 * Adds the banner as one unkeyed item, so each call appends another row to the list.
 */
public fun LazyListScope.notificationBannerComponent(uiState: NotificationBannerUiState) {
  item {
    NotificationBannerComponent(uiState)
  }
}
