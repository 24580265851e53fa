/*
 * Shows the reasons to report for in a lazy column, one text row per reason with a separator under
 * it. The caller owns the scroll state, so the position can be kept or driven from outside.
 */
package app.reporting.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.reporting.ReportReason
import ui.Separator
import ui.theme.currentTypography
import ui.theme.getColors

/** The reasons to report for, one a row; a tap chooses one. */
@Composable
fun ReasonList(
    items: List<ReportReason>,
    onItemClick: (ReportReason) -> Unit,
    lazyListState: LazyListState,
    modifier: Modifier = Modifier,
) = LazyColumn(modifier = modifier, state = lazyListState) {
    // No key is given, so the rows are keyed by position. Clickable comes before padding, so the
    // whole padded, full-width row takes the tap.
    items(items) { reason ->
        Text(
            text = reason.description,
            style = MaterialTheme.currentTypography.body1.copy(color = MaterialTheme.getColors.textColors.primary),
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onItemClick(reason) }
                .padding(horizontal = 16.dp, vertical = 16.dp),
        )
        // Every row gets a separator, the last one too; it is inset at the start by the same 16dp
        // as the text.
        Separator(Modifier.padding(start = 16.dp))
    }
}
