/*
 * Shows a horizontally scrollable row of three filter chips, for the open, closed and archived
 * conversation types. The caller owns the selected type and passes it in. Each chip click reports
 * its own type through onFilterSelected, so the highlight moves only when the caller recomposes
 * with the new type.
 */
package lanvetor

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import converse.chip.Chip
import converse.conversationhub.ConversationFilterType
import strings.ContentStringRes

@Composable
fun ConversationHubFilter(
    type: ConversationFilterType,
    onFilterSelected: Function1<ConversationFilterType, Unit>,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first and scrolling is added after it. The remembered scroll
    // state keeps the row's position across recompositions. Chips are spaced 8 dp apart.
    Row(
        modifier = modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Each chip compares type with a different value, so at most one chip is active; for
        // CLOSED, only the second chip is active.
        val open = type == ConversationFilterType.OPEN
        val text = stringResource(id = ContentStringRes.filterOpen)
        Chip(
            active = open,
            value = text,
            onClick = {
                onFilterSelected(ConversationFilterType.OPEN)
            },
        )
        val closed = type == ConversationFilterType.CLOSED
        val closedText = stringResource(id = ContentStringRes.filterClosed)
        Chip(
            active = closed,
            value = closedText,
            onClick = {
                onFilterSelected(ConversationFilterType.CLOSED)
            },
        )
        val archived = type == ConversationFilterType.ARCHIVED
        val archivedText = stringResource(id = ContentStringRes.filterArchived)
        Chip(
            active = archived,
            value = archivedText,
            onClick = {
                onFilterSelected(ConversationFilterType.ARCHIVED)
            },
        )
    }
}
