/*
 * Renders the reporting flow from a ReportingState as a toolbar above one of a loading indicator,
 * the reason list, the submit step or the confirmation. User actions only go out through the
 * callback parameters, so any change of step must come back in as a new uiState. The close action
 * is always shown, while the back action is chosen by mapToButtonState.
 */
package app.reporting.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.reporting.ReportingState
import converse.toolbar.Toolbar
import converse.toolbar.ToolbarAction
import app.reporting.ReportReason
import topbar.ScreenWithTopBar
import ui.Loading

@Composable
fun ReportingScreen(
    uiState: ReportingState,
    onBackClick: () -> Unit,
    onCloseClick: () -> Unit,
    onItemClick: (ReportReason) -> Unit,
    onSubmitClick: (ReportReason, Boolean) -> Unit,
    onGotItClick: () -> Unit,
) = ScreenWithTopBar(
    topBar = {
        Toolbar(
            rightAction = ToolbarAction.closeAction(onClick = onCloseClick),
            leftAction = mapToButtonState(uiState = uiState, onBackClick = onBackClick),
        )
    },
    content = {
    Column(modifier = Modifier.fillMaxSize()) {
        // The loading flag is checked before the subtype, so any state with loading set shows only
        // the spinner; since this when is a statement, a subtype without a branch renders an empty
        // column.
        when {
            uiState.loading -> {
                Loading(
                    modifier = Modifier
                        .weight(weight = 1f)
                        .fillMaxSize()
                        .align(Alignment.CenterHorizontally),
                )
            }
            // Only this step receives the content lambda's parameter, as the list state for the
            // reasons.
            uiState is ReportingState.SelectReason -> {
                SelectReason(
                    uiState = uiState,
                    onItemClick = onItemClick,
                    lazyListState = it,
                )
            }
            uiState is ReportingState.SubmitReason -> {
                SubmitReason(
                    uiState = uiState,
                    onSubmitClick = onSubmitClick,
                )
            }
            uiState is ReportingState.Submitted -> {
                Submitted(onGotItClick = onGotItClick)
            }
        }
    }
})

/**
 * As an expression this when must cover every ReportingState subtype, so a new subtype will not
 * compile until it has a branch here; null leaves the left slot without a button.
 */
private fun mapToButtonState(
    uiState: ReportingState,
    onBackClick: () -> Unit,
): ToolbarAction? = when (uiState) {
    is ReportingState.SubmitReason -> ToolbarAction.backAction(onClick = onBackClick)
    is ReportingState.SelectReason -> null
    is ReportingState.Submitted -> null
}
