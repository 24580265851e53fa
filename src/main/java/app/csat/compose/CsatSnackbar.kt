/*
 * Shows a short confirmation snackbar with an OK action each time show turns true. It calls
 * onCsatBannerDismissed once the snackbar closes, whether it timed out or OK was tapped.
 */
package app.csat.compose

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import app.resources.ContentStringRes
import kotlinx.coroutines.launch

@Composable
internal fun CsatSnackbar(show: Boolean, snackbarHostState: SnackbarHostState, onCsatBannerDismissed: () -> Unit) {
    val coroutineScope = rememberCoroutineScope()
    // Both strings are resolved here because stringResource is composable and cannot be called
    // inside the coroutine below.
    val successfulSubmissionText = stringResource(ContentStringRes.snackbarMessage)
    val okText = stringResource(ContentStringRes.snackbarAction)

    // Keyed on show: the effect restarts only when show changes, so staying true across
    // recompositions does not queue another snackbar.
    LaunchedEffect(key1 = show) {
        if (show) {
            // The snackbar runs in the composition's scope instead of the effect's, so show
            // turning false does not cancel a snackbar already on screen.
            coroutineScope.launch {
                val result = snackbarHostState.showSnackbar(
                    message = successfulSubmissionText,
                    actionLabel = okText,
                    duration = SnackbarDuration.Short,
                )

                when (result) {
                    // Both possible results lead to the same callback.
                    SnackbarResult.Dismissed, SnackbarResult.ActionPerformed -> onCsatBannerDismissed()
                }
            }
        }
    }
}
