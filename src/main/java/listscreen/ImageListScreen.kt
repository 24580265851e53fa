/*
 * Shows a scrolling column of remote images under a toolbar whose back action calls onBack. Each
 * URL in state becomes one cropped, full-width image loaded by Coil, and a tap hands that URL to
 * onUrlClick.
 */
package listscreen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.jaltanor.converse.R
import converse.toolbar.Toolbar
import converse.toolbar.ToolbarAction
import topbar.ScreenWithTopBar

/** The images of a message, one under the other; a tap on one opens it. */
@Composable
fun ImageListScreen(state: List<String>, onBack: () -> Unit, onUrlClick: (String) -> Unit) {
    // The list state that ScreenWithTopBar passes to content is the one the LazyColumn scrolls
    // with.
    ScreenWithTopBar(
        topBar = { Toolbar(leftAction = ToolbarAction.backAction(onBack)) },
        content = { listState ->
            LazyColumn(state = listState) {
                // Items are keyed by position, so a duplicate URL shows twice. On a 360dp-wide
                // screen, aspectRatio makes each box 240dp tall, and the 8dp padding leaves the
                // image and its tap area at 344×224dp.
                items(state) { url ->
                    AsyncImage(
                        model = url,
                        contentDescription = stringResource(R.string.image_list_open_image),
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1.5f)
                            .padding(8.dp)
                            .clickable { onUrlClick(url) }
                    )
                }
            }
        }
    )
}
