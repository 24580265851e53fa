/*
 * Renders the archive screen as one lazy list: a title, a description, the archived conversations,
 * then a bottom spacer, in that order. The caller owns the scroll state, so the scroll position
 * lasts as long as the caller keeps that state.
 */
package welcome.ui.compose

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import conversation2.Conversation
import conversation3.ConversationList
import app.inbox.ui.InboxState
import zendator.ZendaTor2

@Composable
fun Archive(
    modifier: Modifier = Modifier,
    listState: LazyListState,
    uiState: InboxState.ArchiveState,
    onConversationClicked: (Conversation) -> Unit,
) {
    LazyColumn(
        state = listState,
        modifier = modifier,
    ) {
        // Header items reuse the same lambda instances held in ComposableSingletonsArchiveKt
        // rather than building new ones on each call.
        item(content = ComposableSingletonsArchiveKt.`lambda-1`)

        item(content = ComposableSingletonsArchiveKt.`lambda-2`)

        // Called inside the LazyColumn's list scope, so the conversations sit between the header
        // items and the closing spacer.
        ConversationList(
            conversations = uiState.archivedConversations,
            onConversationClicked = onConversationClicked,
        )

        // The last item pads by the navigation bar height, which keeps the final conversation
        // clear of that bar.
        item(content = ComposableSingletonsArchiveKt.`lambda-3`)
    }
}

@Composable
@Preview
private fun ArchivePreview() {
    // Preview state with loading false, a back action shown, and ten read chats from
    // ZendaTor2.buildReadChats.
    Archive(
        listState = rememberLazyListState(),
        uiState = InboxState.ArchiveState(
            loading = false,
            showBack = true,
            archivedConversations = ZendaTor2.buildReadChats(10)
        ),
        onConversationClicked = {}
    )
}

// Public entry point to the private preview for the composable lambdas in other files.
@Composable
fun showArchivePreview() {
    ArchivePreview()
}
