/*
 * Renders snackbars for a SnackbarHostState using the app's theme colors and typography.
 * ConverseSnackbarHost passes each SnackbarData the host shows to a composable lambda. By default
 * that lambda is the private Snackbar, which lays out the message and an optional action button in
 * one rounded row. Colors and text styles are read from getColors and getTypography inside the
 * composables.
 */
package snackbar

import ui.theme.getColors
import ui.theme.getTypography
import androidx.compose.material.Text
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarData
import androidx.compose.material.TextButton
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.unit.dp

/**
 * Callers can pass their own snackbar lambda to change the look while the host still queues and
 * times the messages.
 */
@Composable
public fun ConverseSnackbarHost(
    hostState: SnackbarHostState,
    snackbar: @Composable (SnackbarData) -> Unit = { Snackbar(it) }
) {
    SnackbarHost(hostState = hostState) {
            data: SnackbarData ->
        snackbar(data)
    }
}

@Composable
private fun Snackbar(
    content: SnackbarData,
    modifier: Modifier = Modifier,
) {
    val shape = RoundedCornerShape( 8.dp )
    // The padding is applied to the modifier before Surface, so the 16dp is an outer margin around
    // the rounded shape, not space inside it.
    val snackbarModifier = modifier.padding( 16.dp )
    val gradient = getColors(MaterialTheme)
        .backgroundColors.snackbar

    Surface(
        modifier = snackbarModifier,
        shape = shape,
        color = gradient,
    ) {
        // Surface clips its content to its shape, so this background also gets the 8dp rounded
        // corners. The 52dp minimum height keeps a one-line message from making a thin bar.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    getColors(MaterialTheme)
                        .backgroundColors.snackbar,
                )
                .heightIn(min = 52.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the message the width the action button leaves over, so long text
            // wraps instead of pushing the button out.
            Text(
                text = content.message,
                modifier = Modifier
                    .weight(1f)
                    .padding( 16.dp ),
                style = getTypography(MaterialTheme).body3.copy(
                    color = getColors(MaterialTheme)
                        .textColors.sackbar,
                ),
            )
            // The button appears only when the message has an action label. Clicking it calls
            // performAction, which ends the pending showSnackbar call with an action-performed
            // result. Its background blends the tertiary button color over the snackbar color, so
            // a see-through tertiary color gives a solid tint.
            content.actionLabel?.let { buttonText ->
                TextButton(
                    onClick = {
                        content.performAction()
                    },
                    elevation = null,
                    shape = RoundedCornerShape( 8.dp ),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = getColors(MaterialTheme)
                            .buttons.tertiary.background
                            .compositeOver(
                                getColors(MaterialTheme)
                                    .backgroundColors.snackbar,
                            ),
                    ),
                    contentPadding = PaddingValues( 16.dp ),
                ) {
                    // The label is uppercased only for display, so "Retry" shows as "RETRY" while
                    // the action label itself stays unchanged.
                    Text(
                        text = buttonText.uppercase(),
                        style = getTypography(MaterialTheme).body3.copy(
                            color = getColors(MaterialTheme)
                                .textColors.main,
                        ),
                    )
                }
            }
        }
    }
}
