/*
 * Shows a remote image through Coil's AsyncImage and uses a bitmap decoded from a BlurHash string
 * as the placeholder while the image loads. With null data, or when decoding returns null, a light
 * gray ColorPainter is used instead. That same painter is the error image unless the caller passes
 * its own placeholder. All other parameters pass unchanged to AsyncImage.
 */
package com.lanmevia.ralvelio.ui.composable

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import blurhash.BlurHashDecoder
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size

@Composable
fun BlurHashAsyncImage(
    url: String,
    data: BlurHashData?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    placeholder: Painter? = null,
    onLoading: ((AsyncImagePainter.State.Loading) -> Unit)? = null,
    onSuccess: ((AsyncImagePainter.State.Success) -> Unit)? = null,
    onError: ((AsyncImagePainter.State.Error) -> Unit)? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    circular: Boolean = false,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality,
) {
    // The painter is remembered with data as its key. Because BlurHashData is a data class, an
    // equal hash and ratio reuse the cached painter instead of decoding again.
    val dataPainter = remember(data) {
        data?.let {
            // load from BlurHash
            val bitmap: Bitmap? = BlurHashDecoder.decode(it.blurhash, it.ratio)
            bitmap?.asImageBitmap()?.let { imageBitmap ->
                BitmapPainter(imageBitmap)
            }
        } ?: ColorPainter(Color.LightGray)
    }
    val imageRequest = ImageRequest.Builder(LocalContext.current)
        .data(url)
        .also {
            // Circular images request the original size rather than a size taken from the layout.
            if (circular) {
                it.size(Size.ORIGINAL)
            }
        }
        .crossfade(true)
        .build()

    // The caller's placeholder parameter is used only as the error image. While loading, the
    // BlurHash or gray painter is always shown.
    AsyncImage(
        model = imageRequest,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = dataPainter,
        error = placeholder ?: dataPainter,
        onLoading = onLoading,
        onSuccess = onSuccess,
        onError = onError,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter,
        filterQuality = filterQuality
    )
}
