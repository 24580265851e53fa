/*
 * Takes a photo with an external camera app and returns the paths of a large JPEG and a thumbnail
 * JPEG. takePhoto creates a target file, stores it in photoFile and launches the capture intent
 * with that file's content URI as its output. The result callback then compresses photoFile on the
 * IO dispatcher and calls onResult once the fragment is started. The launcher is registered in the
 * constructor, so an instance must be built while the fragment is still initializing.
 */
package app.imagepick

import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import app.config.AppInfo
import app.error.ErrorReporter
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TakePhotoFromCamera(
    fragment: Fragment,
    private val onResult: (large: String, thumb: String) -> Unit
) {

    private val context: Context = fragment.requireContext()
    /**
     * prepareCapture sets this before launching, and the result callback reads it back. It stays
     * null if preparing failed, and the callback then does nothing.
     */
    var photoFile: File? = null

    private val launcher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            photoFile?.let { file ->
                // Compressed off the main thread; the result goes out once the screen is started.
                fragment.lifecycleScope.launch {
                    val images = withContext(Dispatchers.IO) {
                        runCatching {
                            // compressFile reports its files through a callback, so the pair is
                            // captured here. runCatching turns any exception, including the !!
                            // when no callback ran, into a failure.
                            var compressed: Pair<File, File>? = null
                            ImageCompressor.compressFile(context, file) { large, thumb -> compressed = large to thumb }
                            compressed!!
                        }
                    }
                    images.onFailure(ErrorReporter::report)
                    images.onSuccess { (large, thumb) ->
                        fragment.withStarted { onResult(large.absolutePath, thumb.absolutePath) }
                    }
                }
            }
        }
    }

    private fun prepareCapture(onReady: (Intent) -> Unit) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // When no activity can handle image capture, nothing is launched.
        intent.resolveActivity(context.packageManager) ?: return
        val photo = try {
            ImageFiles.createImageFile(context)
        }
        catch (e: IOException) {
            ErrorReporter.report(e)
            return
        }
        photoFile = photo
        val photoUri = FileProvider.getUriForFile(context, AppInfo.fileProvider, photo)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        onReady(intent)
    }

    fun takePhoto() {
        prepareCapture { intent ->
            launcher.launch(intent)
        }
    }
}
