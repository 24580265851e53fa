/*
 * Renders an inbox history screen as one lazy list driven only by an InboxState.HistoryState.
 * Three boolean flags decide whether the archive row, the active conversations and the recent
 * conversations appear, and the two click callbacks are handed straight down so every tap goes
 * back to the caller. ArchiveListItem draws the archive row as a round count badge, a one-line
 * label and a chevron. Two private previews build fixed states, one with the archive row and one
 * without, and public wrappers make them reachable from elsewhere.
 */
package welcome.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.inbox.ui.InboxState
import zendator.ZendaTor2
import app.resources.ContentStringRes
import app.resources.RatingStringRes
import conversation2.Conversation
import conversation3.ConversationList
import ui.Separator
import ui.theme.currentTypography
import ui.theme.getColors
import androidx.compose.foundation.shape.CircleShape

/**
 * History keeps no state of its own; the caller passes in the LazyListState, so the caller holds
 * the scroll position and can drive it.
 */
@Composable
fun History(
    modifier: Modifier = Modifier,
    listState: LazyListState,
    uiState: InboxState.HistoryState,
    onConversationClicked: (Conversation) -> Unit,
    onArchiveClicked: () -> Unit
) {
    // Item order is fixed top to bottom: spacer, separator, archive row, active list, recent
    // list, closing spacer.
    LazyColumn(modifier = modifier, state = listState) {
        item { Spacer(modifier = Modifier.height(24.dp)) }
        item { Separator() }

        // The archive row and its 16dp spacer are added or skipped together. The count is shown
        // exactly as given, so a zero count still appears whenever the flag is true.
        if (uiState.showArchiveButton) {
            item { ArchiveListItem(uiState.archivedConversationCount, onArchiveClicked) }
            item { Spacer(modifier = Modifier.height(16.dp)) }
        }

        if (uiState.showActiveConversations) {
            // ConversationList is called directly in the list builder rather than inside an item,
            // so whatever it adds sits between the archive row and the recent list. The 16dp
            // spacer after it separates the active list from the recent one.
            ConversationList(uiState.activeConversations, onConversationClicked)
            item { Spacer(modifier = Modifier.height(16.dp)) }
        }

        // No extra spacer follows the recent list; the closing 24dp spacer provides the bottom gap.
        if (uiState.showRecentConversations) {
            ConversationList(uiState.recentConversations, onConversationClicked)
        }

        item { Spacer(modifier = Modifier.height(24.dp)) }
    }
}

/**
 * Padding comes before clickable in the modifier chain, so the click area is the content inside
 * the 16dp padding rather than the full padded row.
 */
@Composable
private fun ArchiveListItem(count: Int, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .clickable { onClick() }
    ) {
        // Clipping to CircleShape comes before the background, so the secondary surface colour
        // fills only a 36dp circle. The count is centred inside it, showing for example "10" in
        // the first preview.
        Box(
            Modifier
                .size(36.dp)
                .clip(CircleShape)
                .background(color = getColors(MaterialTheme).surface.secondary)
        ) {
            Text(
                text = count.toString(),
                modifier = Modifier.align(Alignment.Center),
                textAlign = TextAlign.Center,
                style = MaterialTheme.currentTypography.material.subtitle2.copy(color = getColors(MaterialTheme).textColors.primary)
            )
        }
        Spacer(modifier = Modifier.width(16.dp))
        // weight(1f) gives the label whatever width is left after the badge, the two 16dp spacers
        // and the chevron. Together with maxLines 1 and Ellipsis, a long label is cut short
        // instead of pushing the chevron off the row.
        Text(
            stringResource(ContentStringRes.archived_conversations),
            modifier = Modifier.weight(1f).align(Alignment.CenterVertically),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.currentTypography.body1.copy(color = getColors(MaterialTheme).textColors.primary)
        )
        Spacer(modifier = Modifier.width(16.dp))
        Icon(
            painter = painterResource(RatingStringRes.ic_chevron_right),
            contentDescription = "",
            modifier = Modifier.align(Alignment.CenterVertically),
            tint = getColors(MaterialTheme).textColors.secondary
        )
    }
}

/**
 * Uses two items from ZendaTor2.buildChats and two from buildReadChats, with a count of 10 and the
 * archive flag on, so the archive row shows a badge reading 10.
 */
@Composable
private fun HistoryPreview() {
    History(
        listState = rememberLazyListState(),
        uiState = InboxState.HistoryState(
            loading = false,
            showBack = true,
            activeConversations = ZendaTor2.buildChats(2),
            recentConversations = ZendaTor2.buildReadChats(2),
            archivedConversationCount = 10,
            showArchiveButton = true
        ),
        onArchiveClicked = {},
        onConversationClicked = {}
    )
}

/**
 * Same conversations as the preview above, but with the archive flag off and a zero count, so the
 * archive row and its spacer are left out.
 */
@Composable
private fun HistoryNoArchivePreview() {
    History(
        listState = rememberLazyListState(),
        uiState = InboxState.HistoryState(
            loading = false,
            showBack = true,
            activeConversations = ZendaTor2.buildChats(2),
            recentConversations = ZendaTor2.buildReadChats(2),
            archivedConversationCount = 0,
            showArchiveButton = false
        ),
        onArchiveClicked = {},
        onConversationClicked = {}
    )
}

// Public entry points to the private previews, for the composable lambdas in other files.
@Composable
fun showHistoryPreview() {
    HistoryPreview()
}

@Composable
fun showHistoryNoArchivePreview() {
    HistoryNoArchivePreview()
}
