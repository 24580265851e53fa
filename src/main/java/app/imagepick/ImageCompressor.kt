/*
 * Turns one image into two new JPEG files, a large one and a thumbnail. compressUri first copies
 * the content to a local file. compressFile decodes the file, rotates it upright from its EXIF
 * orientation and writes both scaled copies. It then hands the two files to the callback and
 * deletes the input, all on the calling thread.
 */
package app.imagepick

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import androidx.core.graphics.scale
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

object ImageCompressor {

    private fun rotateBitmap(image: File, temp: Bitmap): Bitmap {
        val exif = ExifInterface(image.absolutePath)

        val orientation = exif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_UNDEFINED
        )

        // Define matrix object
        var matrix = Matrix()

        // Determine rotation amount
        when (orientation) {
            // Only these three tags add a rotation. Any other value, including mirrored
            // orientations, keeps the identity matrix.
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
            ExifInterface.ORIENTATION_NORMAL -> Unit
            ExifInterface.ORIENTATION_UNDEFINED -> Unit
        }

        // Rotate Bitmap
        return Bitmap.createBitmap(temp, 0, 0, temp.width, temp.height, matrix, true)
    }

    private fun writeScaledImages(file: File, high: File, low: File) {
        val bitmap = BitmapFactory.decodeFile(file.absolutePath)!!
        val rotated = rotateBitmap(file, bitmap)

        // The arguments are height, then width. The large image fits 3200 wide by 1600 high at
        // quality 80, and the thumbnail fits 800 by 400 at quality 100.
        saveScaled(rotated, high, 1600, 3200, 80)
        saveScaled(rotated, low, 400, 800, 100)
    }

    // Scales the bitmap to fit within maxW x maxH, keeping its aspect ratio, and writes it as JPEG
    private fun saveScaled(
        source: Bitmap,
        destFile: File,
        maxH: Int,
        maxW: Int,
        quality: Int
    ) {
        FileOutputStream(destFile.absolutePath).use { out: OutputStream ->
            if (maxW <= 0 || maxH <= 0 || source.width <= 0 || source.height <= 0) return
            val aspect = source.width.toFloat() / source.height.toFloat()
            // Example: a 4000x3000 source has aspect 1.33. Since 3200/1600 = 2.0 is larger, height
            // is the limit, so the large image is 2133x1600 and the thumbnail is 533x400.
            val target = if (maxW.toFloat() / maxH.toFloat() > aspect)
                Pair((maxH.toFloat() * aspect).toInt(), maxH)
            else
                Pair(maxW, (maxW.toFloat() / aspect).toInt())
            source.scale(target.first, target.second).compress(Bitmap.CompressFormat.JPEG, quality, out)
        }
    }

    fun compressUri(
        context: Context,
        uri: Uri,
        onComplete: (large: File, thumb: File) -> Unit
    ) {
        val cameraImage: File = ImageFiles.copyUriToFile(context, uri)
        compressFile(context, cameraImage, onComplete)
    }

    fun compressFile(
        context: Context,
        file: File,
        onComplete: (large: File, thumb: File) -> Unit
    ) {
        val imageLarge = ImageFiles.createImageFile(context)
        val imageSmall = ImageFiles.createImageFile(context)

        writeScaledImages(file, imageLarge, imageSmall)

        onComplete.invoke(imageLarge, imageSmall)

        // The input is deleted only after onComplete returns. For compressUri this is the local
        // copy, not the content behind the URI.
        ImageFiles.deleteFiles(arrayOf(file))
    }
}
