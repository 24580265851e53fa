/*
 * Lets the user pick up to a set number of images and reports a large and a thumbnail path for
 * each one. launch stores the limit and starts the system photo picker where it exists, or
 * ACTION_PICK otherwise. The result callback compresses each returned URI in turn, inside the
 * callback itself.
 */
package app.imagepick

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.ext.SdkExtensions
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

class PickImageViaPhotoLibrary(
    fragment: Fragment,
    private val onResult: (large: String, thumb: String) -> Unit
) {

    private companion object

    private val context: Context = fragment.requireContext()
    private var maxItems: Int = 5

    private val launcher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            processResult(result)
        }
    }

    private fun createIntent(): Intent {
        return if (isPhotoPickerAvailable()) {
            Intent(MediaStore.ACTION_PICK_IMAGES).apply {
                type = "image/*"
                // The maximum is passed only when it is above 1. Without it the photo picker
                // allows a single image.
                if (maxItems > 1) {
                    putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, maxItems)
                }
            }
        } else {
            Intent(Intent.ACTION_PICK).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
        }
    }

    private fun isPhotoPickerAvailable(): Boolean {
        val version = Build.VERSION.SDK_INT
        // API 33 and later always have the picker, and API 30 to 32 have it from R extension
        // version 2. Short-circuiting keeps getExtensionVersion from being called below API 30.
        return version >= Build.VERSION_CODES.TIRAMISU ||
                (version >= Build.VERSION_CODES.R && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2)
    }

    private fun processResult(result: androidx.activity.result.ActivityResult) {
        result.data?.let { intent ->
            intent.clipData?.let { clip ->
                val count = clip.itemCount.coerceAtMost(maxItems)
                for (i in 0 until count) {
                    val uri = clip.getItemAt(i).uri!!
                    ImageCompressor.compressUri(context, uri) { large, thumb ->
                        onResult(large.absolutePath, thumb.absolutePath)
                    }
                }
            } ?: intent.data?.let { uri ->
                // A single pick comes back as the intent's data, without clip data.
                ImageCompressor.compressUri(context, uri) { large, thumb -> onResult(large.absolutePath, thumb.absolutePath) }
            }
        }
    }

    fun launch(max: Int) {
        maxItems = max
        launcher.launch(createIntent())
    }
}
