/*
 * Builds a lazily scrolled list for a quick-message details screen with a title row, a fixed item,
 * one button per entry in uiState.zendaTor and a final fixed item, in that order. The caller
 * supplies listState and receives each clicked QuickMessage through onQuickMessageClicked.
 */
package app.quickmessage

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jaltanor.converse.feature.zendator.data.QuickMessage
import zendator.ZendaTor2
import androidx.compose.foundation.lazy.items
import textcomponents.Title
import app.inbox.ui.InboxState

@Composable
fun QuickMessageDetails(
    modifier: Modifier = Modifier,
    listState: LazyListState,
    uiState: InboxState.QuickMessageDetailsState,
    onQuickMessageClicked: (QuickMessage) -> Unit,
) = LazyColumn(
    modifier = modifier,
    state = listState,
) {
    item { Title(text = uiState.title) }
    item(content = QuickMessageDetailsComposables.itemContent)
    // Every row returns the same null content type, so Compose can reuse button slots across rows;
    // an empty zendaTor list leaves only the title and the two fixed items.
    items(items = uiState.zendaTor, contentType = { null }) { quickMessage ->
        QuickMessageButton(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            text = quickMessage.message,
            onClick = { onQuickMessageClicked(quickMessage) },
        )
    }
    item(content = QuickMessageDetailsComposables.detailsContent)
}

/**
 * The state is built from positional arguments, two booleans, a title and
 * ZendaTor2.defaultZendaTor(), so reordering that constructor's parameters would silently change
 * what the preview shows.
 */
@Preview
@Composable
internal fun QuickMessageDetailsPreview() = QuickMessageDetails(
    listState = rememberLazyListState(),
    uiState = InboxState.QuickMessageDetailsState(
        false,
        true,
        "Title",
        ZendaTor2.defaultZendaTor()
    ),
    onQuickMessageClicked = { },
)
