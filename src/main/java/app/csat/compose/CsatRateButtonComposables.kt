/*
 * Holds the rate label as a RowScope composable lambda so CsatRateButton can pass it straight in
 * as TextButton content.
 */
package app.csat.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.ContentStringRes
import ui.theme.appColors
import ui.theme.appTypography

internal object CsatRateButtonComposables {
    val rateButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(ContentStringRes.csat_rate),
            style = MaterialTheme.appTypography.material.button.copy(color = MaterialTheme.appColors.buttons.primary.background),
        )
    }
}
