/*
 * Shows quick messages as a full-width horizontally scrolling row, spaced 8dp apart and centred
 * when they fit; tapping one hands that QuickMessage back to the caller.
 */
package ui.messages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jaltanor.converse.feature.zendator.data.QuickMessage

@Composable
internal fun ZendaTor(
    zendaTor: List<QuickMessage>,
    onQuickMessageClicked: (QuickMessage) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
    ) {
        // With a null key, Compose keys items by position, so reordering the list rebinds rows by
        // index rather than by message.
        items(
            count = zendaTor.size,
            key = null,
            contentType = { null },
        ) { index ->
            val quickMessage = zendaTor[index]
            // Only the text is shown, while the click lambda captures the whole QuickMessage for
            // the callback.
            QuickMessageItem(
                quickMessage.message,
                onClick = { onQuickMessageClicked(quickMessage) },
            )
        }
    }
}
