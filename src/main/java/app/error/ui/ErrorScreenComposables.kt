/*
 * Public composable lambda showing the internal ErrorScreen with a no-op back handler.
 */
package app.error.ui

import androidx.compose.runtime.Composable

public val errorScreenPreview: @Composable () -> Unit = @Composable {
    ErrorScreen(onBackClicked = {})
}
