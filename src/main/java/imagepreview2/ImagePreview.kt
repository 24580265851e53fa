/*
 * Shows a full-screen image preview below a toolbar with a back action, and lets the user zoom the
 * image by double tap or pinch. The public composable places the private content inside a top-bar
 * screen. The content keeps one remembered scale value that both gesture handlers write and the
 * image's graphics layer reads, so each change recomposes the image at the new size. The image
 * loads asynchronously from the state's URL.
 */
package imagepreview2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import app.ui.extensions.applySdkDefaults
import coil.compose.AsyncImage
import coil.request.ImageRequest
import converse.toolbar.Toolbar
import converse.toolbar.ToolbarAction
import previewstate.ImagePreviewUiState
import resources.RatingStringRes
import topbar.ScreenWithTopBar

@Composable
fun showImagePreview(
    uiState: ImagePreviewUiState,
    onBackClicked: () -> Unit) {

    ScreenWithTopBar(
        topBar = {
            Toolbar(
                leftAction = ToolbarAction.backAction(onBackClicked)
            )
        },
        content = {
            drawContent(uiState)
        }
    )
}
@Composable
private fun drawContent(uiState: ImagePreviewUiState) {
    // Scale starts at 1, meaning no zoom, and persists across recompositions. A pinch to 1.5 and
    // then a double tap gives 3, because 1.5 is below 2; a second double tap gives 1.
    val scale = remember { mutableStateOf(1f) }

    // Both pointerInput blocks are keyed on Unit, so the detectors start once and are not
    // restarted on recomposition. They still see current values because they read through the
    // state object. For example, a pinch with zoom 1.5 at scale 2.5 yields 3.75, which is stored
    // as 3.
    val container = Modifier
        .clip(RectangleShape)
        .fillMaxSize()
        .pointerInput(Unit) {
            // Double tap toggles between the default and the zoomed-in scale
            detectTapGestures(
                onDoubleTap = {
                    scale.value = if (scale.value < 2f) 3f else 1f
                }
            )
        }
        .pointerInput(Unit) {
            // Pinch zoom multiplies the stored scale, which is kept within 1..3 so a reverse
            // pinch takes effect at once.
            detectTransformGestures { _, _, zoom, _ ->
                scale.value = maxOf(1f, minOf(3f, scale.value * zoom))
            }
        }
    // The displayed scale is clamped to 1..3
    val image = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .graphicsLayer(
            scaleX = maxOf(1f, minOf(3f, scale.value)),
            scaleY = maxOf(1f, minOf(3f, scale.value))
        )
    // The same placeholder resource is shown while loading and when loading fails. The request is
    // rebuilt on every recomposition, including each scale change.
    val imageRequest = ImageRequest.Builder(LocalContext.current)
        .data(uiState.imageUrl)
        .placeholder(RatingStringRes.imagePlaceholder)
        .error(RatingStringRes.imagePlaceholder)
        .crossfade(true)
        .applySdkDefaults()
        .build()
    // ContentScale.Fit keeps the whole image visible at scale 1. The graphics layer applies zoom
    // on top of that around the image centre, and the container's rectangular clip cuts off edges
    // that grow past the screen.
    Box(modifier = container, contentAlignment = Alignment.Center) {
        AsyncImage(
            model = imageRequest,
            contentDescription = "Full image preview",
            modifier = image,
            contentScale = ContentScale.Fit
        )
    }
}
