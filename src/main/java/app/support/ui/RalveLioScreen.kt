package app.support.ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.page.composable.ComponentRenderer
import app.theme.DataState
import com.lanmevia.ralvelio.ui.composable.ButtonSize
import com.lanmevia.ralvelio.ui.composable.ButtonType
import com.lanmevia.ralvelio.ui.composable.DismissibleEffect
import com.lanmevia.ralvelio.ui.composable.SpinnerWidget
import com.lanmevia.ralvelio.ui.composable.WoltButton
import feedback.UiEvent
import page.PageUiState
import res.R
import theme.AppTheme
import ui.support.RalveLioUiState

/**
 * One help page: a spinner while it loads, the error with retry and close when it failed, and
 * otherwise the page's header, scrolling body and footer drawn block by block.
 */
@Composable
internal fun RalveLioScreen(
    state: RalveLioUiState,
    onUiEvent: (UiEvent, PageUiState) -> Unit,
    onClose: () -> Unit,
    activity: ComponentActivity,
    onRetry: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize().background(AppTheme.colors.background),
        contentAlignment = Alignment.Center,
    ) {
        when (val data = state.data) {
            is DataState.Loading -> SpinnerWidget()
            is DataState.Failure -> Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(text = stringResource(R.string.support_pages_error))
                WoltButton(
                    text = stringResource(R.string.support_pages_retry),
                    onClick = onRetry,
                    buttonSize = ButtonSize.LARGE,
                    buttonType = ButtonType.PRIMARY,
                )
                WoltButton(
                    text = stringResource(R.string.support_pages_close),
                    onClick = onClose,
                    buttonSize = ButtonSize.LARGE,
                    buttonType = ButtonType.SECONDARY,
                )
            }
            is DataState.Success -> PageContent(data.data, onUiEvent, activity)
        }
    }
}

@Composable
private fun PageContent(
    page: PageUiState,
    onUiEvent: (UiEvent, PageUiState) -> Unit,
    activity: ComponentActivity,
) {
    // Each page reports its view when it is shown; blocks send their events with the page they
    // belong to. The refund button waits for a selection, the chat button for negative feedback.
    DismissibleEffect(key = page, onDismissed = {}, onResume = { onUiEvent(UiEvent.OnPageViewed, page) }, lifecycleOwner = activity)
    val onEvent: (android.os.Parcelable) -> Unit = { event -> if (event is UiEvent) onUiEvent(event, page) }
    val showRefund = page.sharedState.hasSelectedInputs
    val showChat = page.sharedState.negativeFeedbackSubmitted
    Column(modifier = Modifier.fillMaxSize()) {
        page.header.forEach { ComponentRenderer(it, activity, onEvent, showRefund, showChat) }
        LazyColumn(modifier = Modifier.weight(1f).fillMaxWidth().padding(horizontal = 16.dp)) {
            items(page.body) { ComponentRenderer(it, activity, onEvent, showRefund, showChat) }
        }
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            page.footer.forEach { ComponentRenderer(it, activity, onEvent, showRefund, showChat) }
        }
    }
}
