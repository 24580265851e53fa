/*
 * Provides the file helpers for the image flow. It creates new JPEG files in the app's external
 * Pictures directory, deletes files or paths, and copies a content URI into such a file.
 */
package app.imagepick

import android.content.Context
import android.net.Uri
import android.os.Environment
import app.date.formatFileTimestamp
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.Date

object ImageFiles {

    fun createImageFile(context: Context): File {
        val currentTime = Date().formatFileTimestamp()
        val path = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile puts a random part between the prefix and suffix. Files created within
        // the same timestamp therefore still get distinct names.
        val image = File.createTempFile("JPEG_${currentTime}_", ".jpg", path)
        return image
    }

    fun deleteFiles(files: Array<File>) {
        for (file in files) {
            file.delete()
        }
    }

    fun deletePaths(paths: Array<String>) {
        for (path in paths) {
            File(path).delete()
        }
    }

    fun copyUriToFile(context: Context, uri: Uri): File {
        val cameraImage: File = createImageFile(context)
        val inStream: InputStream? = context.contentResolver.openInputStream(uri)
        // openInputStream can return null, and that case reaches the error call.
        inStream?.let { inputStream ->
            inputStream.use {
                val outStream: OutputStream = FileOutputStream(cameraImage.absolutePath)
                outStream.use {
                    val buffer = ByteArray(1024)
                    var length: Int
                    // read returns -1 at the end of the stream, which ends the loop. Each chunk is
                    // at most 1024 bytes.
                    while (inputStream.read(buffer).also { length = it } > 0) {
                        outStream.write(buffer, 0, length)
                    }
                    outStream.flush()
                }
            }
        } ?: error("Cannot create input stream")

        return cameraImage
    }

}
