// Stand-in for the outside BlurHash decoder that BlurHashAsyncImage calls (no registry serves it): it has the
// member the SDK calls and hands the decoding on to the BlurHash decoder com.vanniktech:blurhash-android.
package blurhash

import android.graphics.Bitmap
import com.vanniktech.blurhash.BlurHash
import kotlin.math.roundToInt

object BlurHashDecoder {
    // A blur needs few pixels: the placeholder is decoded this high and scaled to the image's box.
    private const val HEIGHT = 32

    /** The blurred picture of [blurHash], [ratio] times as wide as it is high; null when the hash does not decode. */
    fun decode(blurHash: String, ratio: Double): Bitmap? =
        BlurHash.decode(blurHash, (HEIGHT * ratio).roundToInt().coerceAtLeast(1), HEIGHT)
}
