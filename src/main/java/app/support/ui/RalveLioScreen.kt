/*
 * Picks what to draw from the kind of state.data alone, inside one full-screen box in the theme's
 * background colour. The retry and close buttons call straight into the callbacks the caller
 * passes in. A loaded page goes to PageComponent together with the event callback and the activity
 * as owner, so the page's events go back to the caller with their page state.
 */
package app.support.ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.page.composable.PageComponent
import app.theme.DataState
import com.lanmevia.ralvelio.ui.composable.ButtonSize
import com.lanmevia.ralvelio.ui.composable.ButtonType
import com.lanmevia.ralvelio.ui.composable.SpinnerWidget
import com.lanmevia.ralvelio.ui.composable.WoltButton
import feedback.UiEvent
import page.PageUiState
import res.R
import theme.AppTheme
import ui.support.RalveLioUiState

/**
 * One help page: a spinner while it loads, the error with retry and close when it failed, and
 * otherwise the page's header and body in one scrolling list above its footer.
 */
@Composable
internal fun RalveLioScreen(
    state: RalveLioUiState,
    onUiEvent: (UiEvent, PageUiState) -> Unit,
    onClose: () -> Unit,
    activity: ComponentActivity,
    onRetry: () -> Unit,
) {
    // Centring places the spinner and the error column in the middle of the screen, and the loaded
    // page is drawn inside the same centred box.
    Box(
        modifier = Modifier.fillMaxSize().background(AppTheme.colors.background),
        contentAlignment = Alignment.Center,
    ) {
        // The subject is read once into data so the Success branch can read data.data through a
        // smart cast.
        when (val data = state.data) {
            is DataState.Loading -> SpinnerWidget()
            is DataState.Failure -> Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The message is a fixed string resource, so the failure's own details are never
                // shown to the user.
                Text(text = stringResource(R.string.support_pages_error))
                // Retry is the primary action and only calls onRetry; what the screen shows next
                // depends on the state the caller passes back.
                WoltButton(
                    text = stringResource(R.string.support_pages_retry),
                    onClick = onRetry,
                    buttonSize = ButtonSize.LARGE,
                    buttonType = ButtonType.PRIMARY,
                )
                // Close is the secondary button and calls onClose, leaving the page without a
                // retry.
                WoltButton(
                    text = stringResource(R.string.support_pages_close),
                    onClick = onClose,
                    buttonSize = ButtonSize.LARGE,
                    buttonType = ButtonType.SECONDARY,
                )
            }
            is DataState.Success -> PageComponent(data.data, onUiEvent, owner = activity)
        }
    }
}
