/*
 * Hosts the conversation screen for a ConversationViewModel, which serves as every callback. It
 * collects the view model's ui state with lifecycle awareness and owns the list's scroll state.
 * Two effects watch that state: one sends the range of well-visible messages, the other sends the
 * first visible item's index.
 */
package app.conversation.compose

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jaltanor.converse.feature.conversaton.core.shared.ui.ConversationViewModel

@Composable
fun ConversationScreen(
    viewModel: ConversationViewModel,
    isDarkTheme: Boolean = false,
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    val scrollState = rememberLazyListState()

    // derivedStateOf limits updates to changes of the first visible index, not every scrolled
    // pixel; the value is null when nothing is laid out.
    val index by remember { derivedStateOf { scrollState.layoutInfo.visibleItemsInfo.firstOrNull()?.index } }

    // Reports the messages that are at least 80% visible, by their positions in the message list
    LaunchedEffect(scrollState) {
        // Re-evaluated whenever layout info changes; snapshotFlow emits only when the filtered
        // list differs from the previous one.
        snapshotFlow {
            scrollState.getVisibleItems(minVisible = 80f)
        }.collect {
            // The list's first item is the banner, so message i is the list's item i + 1.
            val indices = it.map { item -> item.index - 1 }.filter { index -> index >= 0 }
            // Sends one range spanning the first to the last qualifying message; when none
            // qualifies, an empty range is sent.
            viewModel.deleteMessageRange(if (indices.isEmpty()) IntRange.EMPTY else indices.first()..indices.last())
        }
    }

    LaunchedEffect(index) {
        viewModel.updateRating(index)
    }

    Conversation(
        scrollState = scrollState,
        uiState = uiState,
        isDarkTheme = isDarkTheme,
        navigationCallback = viewModel,
        conversationCallback = viewModel,
        csatCallback = viewModel,
    )
}

/**
 * Takes the pixels clipped above and below the viewport as a percentage of the item's size.
 * Example: size 200, offset −50, viewport 0 to 1000 gives start 50 and end 0, so 25 percent is
 * hidden and 75 is returned.
 */
private fun LazyListState.getVisibleFraction(item: LazyListItemInfo): Float {
    val start = maxOf(0, layoutInfo.viewportStartOffset - item.offset)
    val end = maxOf(0, item.offset + item.size - layoutInfo.viewportEndOffset)
    val sum = start + end
    val visibleFraction = sum * 100f / item.size
    return maxOf(0f, 100f - visibleFraction)
}

private fun LazyListState.getVisibleItems(
    minVisible: Float
): List<LazyListItemInfo> {
    return layoutInfo.visibleItemsInfo.filter { visibleItem ->
        getVisibleFraction(visibleItem) >= minVisible
    }
}
