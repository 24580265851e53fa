package app.image.bitmap

import android.graphics.Bitmap

/** Changes a bitmap in place; it says whether the bitmap must be able to hold transparency. */
interface BitmapProcessor {
    fun needsAlpha(): Boolean

    fun process(bitmap: Bitmap)
}
