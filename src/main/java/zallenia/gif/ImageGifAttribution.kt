/*
 * Loads an attribution image from a URL with Coil and crossfades it in once loaded. A mode-aware
 * caption supplies two URLs, and the system dark-theme setting picks which one is used.
 */
package zallenia.gif

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.chat.message.MessageCaption

@Composable
fun renderImageGifAttribution(
    url: MessageCaption.Image.ImageUrl,
    modifier: Modifier = Modifier,
) {
    val uri = when (url) {
        is MessageCaption.Image.ImageUrl.Basic -> url.url
        is MessageCaption.Image.ImageUrl.ModeAware -> if (isSystemInDarkTheme()) {
            url.darkUrl
        } else {
            url.lightUrl
        }
    }
    // The content description is null, so accessibility services treat the image as decorative.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current).data(uri).crossfade(true).build(),
        contentDescription = null,
        modifier = modifier
    )
}
