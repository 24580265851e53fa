/*
 * Draws a rounded card holding a message and a right-aligned reopen button that calls the given
 * onClick. The caller's text is placed into a formatted message string, and a default resource
 * string is used when the caller passes null. The button label comes from a lambda shared through
 * ReopenBannerSingletons, and that lambda's preview calls this banner back.
 */
package app.reopen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.R
import ui.theme.appColors
import ui.theme.appTypography

@Composable
fun ReopenBanner(
    text: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Modifier order matters here: clip comes before background so the fill keeps the 8dp rounded
    // corners, and padding comes after background so the 16dp inset stays inside the coloured
    // area.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.appColors.backgroundColors.secondary)
            .padding(16.dp)
    ) {
        // A null text falls back to the default resource string. Either value is then passed as
        // the format argument of reopen_banner_message, so the message text is always shown.
        val cant_reach_text = text ?: stringResource(R.string.reopen_banner_default_text)
        Text(
            text = stringResource(R.string.reopen_banner_message, cant_reach_text),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.appTypography.body1.copy(color = MaterialTheme.appColors.textColors.primary)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Alignment.End pushes only this button to the right edge of the Column, while the message
        // above keeps full width.
        TextButton(
            onClick = onClick,
            modifier = Modifier.align(Alignment.End),
            colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.appColors.buttons.primary.background),
            content = ReopenBannerSingletons.textButtonContent
        )
    }
}
