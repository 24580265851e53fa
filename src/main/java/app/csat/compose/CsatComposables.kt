/*
 * Holds reusable composable lambdas. One draws the change-rating text in the medium label style
 * with the brand primary color. The other two both render CsatChangeRatingPreview.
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

internal object CsatComposables {
    /**
     * The RowScope receiver lets this lambda be passed directly as a Material button's content
     * slot.
     */
    val buttonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(ContentStringRes.csat_change_rating),
            style = MaterialTheme.appTypography.labelMedium.copy(color = MaterialTheme.appColors.brand.primary),
        )
    }
    val ratingLabel: @Composable () -> Unit = { CsatChangeRatingPreview() }
    val previewLabel: @Composable () -> Unit = { CsatChangeRatingPreview() }
}
