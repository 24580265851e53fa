/*
 * Lays out the pending image attachments as a horizontally scrolling row of ImagePreview
 * thumbnails. Each close tap reports the matching ImageData back to the caller.
 */
package imagepreview

import android.net.Uri
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.message.ImageData

@Composable
fun ImagePreviewSection(
    modifier: Modifier = Modifier,
    images: List<ImageData>,
    onImageCloseClicked: (ImageData) -> Unit
) {
    LazyRow(modifier.fillMaxWidth().wrapContentHeight(), userScrollEnabled = true) {
        // Keys are positions, so after index 0 is removed the former second image takes key "0".
        itemsIndexed(images, key = { index, _ -> index.toString() }) { index, image ->
            val lastItemPaddingEnd = if (index == images.lastIndex) 8.dp else 0.dp
            val imageModifier = Modifier.padding(start = 8.dp, end = lastItemPaddingEnd)
            // The stored largePath string is parsed directly as the Uri that Coil loads.
            val imageUri = Uri.parse(image.largePath)
            ImagePreview(
                modifier = imageModifier,
                imageUri = imageUri,
                onCloseClicked = { onImageCloseClicked(image) })
        }
    }
}
