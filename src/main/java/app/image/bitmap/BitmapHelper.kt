/*
 * Applies a processor in place to a referenced bitmap, returning false and doing nothing if either
 * argument is null.
 */
package app.image.bitmap

import android.graphics.Bitmap
import app.image.reference.ManagedReference

object BitmapHelper {

    @JvmStatic
    fun processBitmap(processor: BitmapProcessor?, bitmapReference: ManagedReference<Bitmap>?): Boolean {

        if (processor == null || bitmapReference == null) {
            return false
        }

        val bitmap: Bitmap = bitmapReference.get()

        // Alpha is flagged before process runs, not after.
        if (processor.needsAlpha()) {
            bitmap.setHasAlpha(true)
        }
        processor.process(bitmap)

        return true
    }
}
