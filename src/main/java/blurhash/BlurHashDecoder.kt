package blurhash

import android.graphics.Bitmap
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.withSign

/**
 * Decodes a BlurHash string (the public placeholder-image format) into a small bitmap that is
 * scaled up as an image's placeholder.
 */
object BlurHashDecoder {
    private const val CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz#$%*+,-.:;=?@[]^_{|}~"
    private const val WIDTH = 32

    /**
     * @param ratio width divided by height of the image the hash stands for.
     * @return the placeholder, or null when [hash] is not a valid BlurHash.
     */
    fun decode(hash: String?, ratio: Double): Bitmap? {
        if (hash == null || hash.length < 6 || ratio <= 0.0) return null
        val sizeFlag = decode83(hash, 0, 1) ?: return null
        val numY = sizeFlag / 9 + 1
        val numX = sizeFlag % 9 + 1
        if (hash.length != 4 + 2 * numX * numY) return null
        val maxValue = ((decode83(hash, 1, 2) ?: return null) + 1) / 166f
        val colors = Array(numX * numY) { i ->
            if (i == 0) {
                val value = decode83(hash, 2, 6) ?: return null
                floatArrayOf(toLinear(value shr 16), toLinear((value shr 8) and 255), toLinear(value and 255))
            } else {
                val value = decode83(hash, 4 + i * 2, 6 + i * 2) ?: return null
                floatArrayOf(
                    signedSquare((value / (19 * 19) - 9) / 9f) * maxValue,
                    signedSquare((value / 19 % 19 - 9) / 9f) * maxValue,
                    signedSquare((value % 19 - 9) / 9f) * maxValue,
                )
            }
        }
        val height = (WIDTH / ratio).roundToInt().coerceIn(1, WIDTH * 4)
        val pixels = IntArray(WIDTH * height)
        for (y in 0 until height) {
            for (x in 0 until WIDTH) {
                var r = 0f
                var g = 0f
                var b = 0f
                for (j in 0 until numY) {
                    for (i in 0 until numX) {
                        val basis = (cos(Math.PI * x * i / WIDTH) * cos(Math.PI * y * j / height)).toFloat()
                        val color = colors[i + j * numX]
                        r += color[0] * basis
                        g += color[1] * basis
                        b += color[2] * basis
                    }
                }
                pixels[x + WIDTH * y] = (255 shl 24) or (toSrgb(r) shl 16) or (toSrgb(g) shl 8) or toSrgb(b)
            }
        }
        return Bitmap.createBitmap(pixels, WIDTH, height, Bitmap.Config.ARGB_8888)
    }

    private fun decode83(hash: String, from: Int, to: Int): Int? {
        var value = 0
        for (index in from until to) {
            val digit = CHARS.indexOf(hash[index])
            if (digit < 0) return null
            value = value * 83 + digit
        }
        return value
    }

    private fun signedSquare(value: Float): Float = (value * value).withSign(value)

    private fun toLinear(channel: Int): Float {
        val v = channel / 255f
        return if (v <= 0.04045f) v / 12.92f else ((v + 0.055f) / 1.055f).pow(2.4f)
    }

    private fun toSrgb(linear: Float): Int {
        val v = linear.coerceIn(0f, 1f)
        val srgb = if (v <= 0.0031308f) v * 12.92f else 1.055f * v.pow(1 / 2.4f) - 0.055f
        return (srgb * 255 + 0.5f).toInt().coerceIn(0, 255)
    }
}
