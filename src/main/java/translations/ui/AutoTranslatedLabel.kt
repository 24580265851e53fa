/*
 * Renders a single-row label with a small icon and the auto-translated caption. Both use the
 * theme's secondary text colour, and the caller's modifier is applied to the row.
 */
package translations.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.resources.ContentStringRes
import app.resources.RatingStringRes
import ui.theme.appColors
import ui.theme.appTypography

@Composable
fun AutoTranslatedLabel(
    modifier: Modifier = Modifier
) {
    // spacedBy puts 8 dp between the icon and the text. Vertical centring lines up the 12 dp icon
    // with the text line.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription leaves the icon without its own accessibility label, so the
        // text next to it carries the meaning.
        Icon(
            painter = painterResource(
                RatingStringRes.ic_auto_translated
            ),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = MaterialTheme.appColors.textColors.secondary
        )

        // One line with Ellipsis truncates the caption in a narrow row instead of wrapping it.
        Text(
            text = stringResource(ContentStringRes.auto_translated_label),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.appTypography.small.copy(
                color = MaterialTheme.appColors.textColors.secondary
            )
        )
    }
}
