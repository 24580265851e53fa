/*
 * Builds the conversation screen: a top-bar scaffold whose body is the message content, plus
 * snackbars for the Csat and auto-translation banners. Conversation passes one list state, the ui
 * state and three callback interfaces down to the toolbar and content. It wires callback methods
 * directly as snackbar handlers. A single SnackbarHostState is created here and shared by the
 * overlay host and both snackbars, so they all appear in one place. The surface colour comes from
 * fixed dark or light palettes chosen by isDarkTheme.
 */
package app.conversation.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.chat.message.ImageData
import app.conversation.action.ConversationUiState
import app.contactinfo.ContactValue
import app.csat5.CsatCallback
import com.jaltanor.converse.feature.conversaton.core.shared.ui.ConversationCallback
import com.jaltanor.converse.feature.conversaton.core.shared.ui.NavigationCallback
import com.jaltanor.converse.feature.conversaton.core.shared.ui.ConversationNavigationCallback
import com.jaltanor.converse.feature.zendator.data.QuickMessage
import snackbar.ConverseSnackbarHost
import topbar.ScreenWithTopBar
import translations.ui.AutoTranslateSnackbar
import app.csat.compose.CsatSnackbar
import ui.theme.DarkColors
import ui.theme.LightColors

/**
 * No-op implementation: every method accepts its arguments and returns Unit, giving a
 * ConversationCallback that does nothing.
 */
private val emptyConversationCallback = object : ConversationCallback {
    override fun openHyperlink(hyperlink: ContactValue) = Unit
    override fun sendTextMessage(message: String) = Unit
    override fun onImageClicked(imageUrl: String) = Unit
    override fun onAutoTranslateBannerClicked() = Unit
    override fun onImagesClicked(imageUrls: List<String>) = Unit
    override fun onRetryClicked() = Unit
    override fun onQuickMessageClicked(quickMessage: QuickMessage) = Unit
    override fun onTextSelected(text: String) = Unit
    override fun onExternalIdClicked(externalId: String) = Unit
    override fun onScrolledToEnd() = Unit
    override fun onImagePreviewClicked(image: ImageData) = Unit
}

/**
 * Same pattern for CsatCallback: all four methods do nothing.
 */
private val emptyCsatCallback = object : CsatCallback {
    override fun submitFeedback(feedback: String) = Unit
    override fun onCsatBannerShown() = Unit
    override fun onCsatBannerDismissed() = Unit
    override fun onCsatClosed() = Unit
}

/**
 * No-op NavigationCallback whose three handlers return Unit.
 */
private val emptyNavigationCallback = object : NavigationCallback {
    override fun onBackClicked() = Unit
    override fun onContactInfoClicked() = Unit
    override fun onSettingsClicked() = Unit
}

@Composable
fun Conversation(
    scrollState: LazyListState,
    uiState: ConversationUiState,
    isDarkTheme: Boolean,
    navigationCallback: ConversationNavigationCallback,
    conversationCallback: ConversationCallback,
    csatCallback: CsatCallback,
) {
    // remember keeps one host across recompositions; a fresh instance on each pass would lose a
    // snackbar that is already showing.
    val snackBarHostState = remember { SnackbarHostState() }

    val surfaceColor = getSurfaceColor(isDarkTheme)

    // The content lambda renders with the list state that ScreenWithTopBar hands it
    // (messageRatingListState), not with scrollState directly.
    ScreenWithTopBar(
        backgroundColor = surfaceColor,
        listState = scrollState,
        topBar = {
            ConversationToolBar(uiState = uiState, isDarkTheme = isDarkTheme, navigationCallback = navigationCallback)
        },
        overlay = {
            ConverseSnackbarHost(hostState = snackBarHostState)
        },
        content = { messageRatingListState ->
            ConversationContent(
                uiState = uiState,
                scrollState = messageRatingListState,
                conversationCallback = conversationCallback,
                csatCallback = csatCallback,
            )
        },
    )

    // Only uiState.showCsatBanner controls whether this shows; dismissal goes straight to the Csat
    // callback through a method reference.
    CsatSnackbar(
        show = uiState.showCsatBanner,
        snackbarHostState = snackBarHostState,
        onCsatBannerDismissed = csatCallback::onCsatBannerDismissed,
    )

    // Besides the show flag, this receives uiState.autoTranslateEnabled as the current translation
    // setting; clicks go to the conversation callback.
    AutoTranslateSnackbar(
        snackbarHostState = snackBarHostState,
        show = uiState.showAutoTranslationBanner,
        isAutoTranslated = uiState.autoTranslateEnabled,
        onClick = conversationCallback::onAutoTranslateBannerClicked,
    )
}

/**
 * Reads the fixed palettes rather than MaterialTheme, so the result depends only on the flag: true
 * gives DarkColors' primary background, false gives LightColors'.
 */
@Composable
private fun getSurfaceColor(isDarkTheme: Boolean): Color = when (isDarkTheme) {
    true -> DarkColors.backgroundColors.primary
    false -> LightColors.backgroundColors.primary
}
