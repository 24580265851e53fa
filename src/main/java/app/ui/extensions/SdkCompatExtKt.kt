package app.ui.extensions

import coil.decode.ImageDecoderDecoder
import coil.decode.GifDecoder
import android.os.Build
import coil.request.ImageRequest

/**
 * Decodes animated images with ImageDecoderDecoder on API 28 and up, GifDecoder below, then returns the receiver for chaining.
 */
fun ImageRequest.Builder.applySdkDefaults(): ImageRequest.Builder {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        decoderFactory(ImageDecoderDecoder.Factory())
    } else {
        decoderFactory(GifDecoder.Factory())
    }
    return this
}
