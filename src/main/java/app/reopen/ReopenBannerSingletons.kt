/*
 * Holds composable lambdas as object-level values. The button label gives the reopen banner its
 * action text, and the preview renders that banner with fixed sample input. Both lambdas take
 * their colours and text style from the app theme, so they change when the theme changes.
 */
package app.reopen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources.R
import ui.theme.appColors
import ui.theme.appTypography

// Composable lambdas shared by the reopen banner and its preview
object ReopenBannerSingletons {

    // Label of the banner's reopen button
    val textButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.reopen_banner_action),
            textAlign = TextAlign.Center,
            style = MaterialTheme.appTypography.material.button.copy(color = MaterialTheme.appColors.buttons.primary.background)
        )
    }

    /**
     * Renders the banner on the primary background with 8dp padding, which sets the card's
     * secondary colour against a contrasting surface.
     */
    val reopenBannerPreview: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .background(MaterialTheme.appColors.backgroundColors.primary)
                .padding(8.dp)
        ) {
            // A non-null text skips the default fallback, so the message shows the given name, and
            // the empty onClick makes the button do nothing.
            ReopenBanner(text = "Alex", onClick = {})
        }
    }
}
