package app.ui.notification

import com.lanmevia.ralvelio.ui.composable.Severity

/** Maps a page's notification banner to its UI state; an unknown variant shows as info. */
class SecondServiceImpl {
    fun convert(banner: NotificationBanner): NotificationBannerUiState =
        NotificationBannerUiState(
            id = banner.id,
            title = banner.title,
            message = banner.message,
            variant = Severity.values().firstOrNull { it.name.equals(banner.variant, ignoreCase = true) } ?: Severity.INFO,
        )
}
