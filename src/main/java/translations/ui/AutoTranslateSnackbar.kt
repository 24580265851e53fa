package translations.ui

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import app.resources.ContentStringRes

@Composable
fun AutoTranslateSnackbar(
    snackbarHostState: SnackbarHostState,
    show: Boolean,
    isAutoTranslated: Boolean,
    onClick: () -> Unit
) {
    val message = stringResource(
        if (isAutoTranslated) ContentStringRes.auto_translate_snackbar_enabled_message else ContentStringRes.auto_translate_snackbar_disabled_message
    )
    val actionLabel = stringResource(ContentStringRes.auto_translate_snackbar_action)

    // This is keyed on isAutoTranslated, so it reruns only when the flag toggles; show is just
    // read at that moment.
    LaunchedEffect(isAutoTranslated) {
        if (show) {
            // Running in the effect lets a toggle's restart take down this snackbar, shown or
            // queued, so the new message shows; other snackbars of the host stay.
            val snackbarResult = snackbarHostState.showSnackbar(
                message = message,
                actionLabel = actionLabel,
                duration = SnackbarDuration.Indefinite
            )

            // Indefinite stays up until acted on or dismissed. onClick runs only for the
            // action, not dismissal.
            if (snackbarResult == SnackbarResult.ActionPerformed) {
                onClick()
            }
        }
    }
}
