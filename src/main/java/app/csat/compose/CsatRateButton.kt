/*
 * Text button whose content color is the primary button background color. Its label comes from the
 * shared rateButtonLabel slot, and the caller supplies the click handler and an optional modifier.
 */
package app.csat.compose

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.theme.appColors

@Composable
internal fun CsatRateButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    TextButton(
        modifier = modifier,
        onClick = onClick,
        colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.appColors.buttons.primary.background),
        content = CsatRateButtonComposables.rateButtonLabel,
    )
}
