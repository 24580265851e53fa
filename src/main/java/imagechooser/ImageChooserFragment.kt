/*
 * Shows a bottom sheet that lets the user attach an image from the camera or the photo library,
 * and reports results to the host activity through ImageChooserListener. A camera pick first
 * checks the permission. If it is granted, capture runs; if a rationale is advised or the request
 * is denied, visibleState shows a dialog that leads to the app settings. restoreState must run in
 * onCreate before the layouts use the two managers, and the pending photo file is carried across
 * recreation in the saved-state bundle.
 */
package imagechooser

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.core.content.ContextCompat
import app.imagepick.PickImageViaPhotoLibrary
import app.imagepick.TakePhotoFromCamera
import bottomsheet.ComposeBottomSheetFragment
import imagechooser2.CameraPermissionDialog
import imagechooser2.ChooseImageAttachmentSource
import java.io.File
import kotlinx.coroutines.flow.update

class ImageChooserFragment : ComposeBottomSheetFragment() {
    /**
     * The host activity must implement ImageChooserListener; otherwise this cast throws
     * ClassCastException on first use.
     */
    private val eventEmitter: ImageChooserListener by lazy {
        activity as ImageChooserListener
    }

    private val currentImageCount: Int by lazy {
        arguments?.getInt("extra:current_image_count", 0) ?: 0
    }

    private lateinit var photoLibraryManager: PickImageViaPhotoLibrary
    /**
     * Registered in a field initializer because result launchers must be registered before the
     * fragment reaches STARTED.
     */
    private val cameraPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted == true) {
                takePhotoManager.takePhoto()
            } else if (isGranted == false) {
                // Permission denied: show the dialog that leads to the app settings
                visibleState.update { true }
            }
        }
    /**
     * Assigned in restoreState; reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var takePhotoManager: TakePhotoFromCamera

    @Composable
    override fun ComposeLayout() {
        // The library pick is given the remaining slots, so with currentImageCount 3 it calls
        // launch(2).
        ChooseImageAttachmentSource(
            { eventEmitter.onImageChooserDismissed() },
            this@ImageChooserFragment::checkCameraPermission,
            // At most five images may be attached in total
            { photoLibraryManager.launch(5 - currentImageCount) }
        )
    }

    private fun checkCameraPermission() {
        // The rationale branch skips the system prompt and shows the settings dialog directly. The
        // else branch asks the system, and cameraPermissionLauncher handles the answer.
        when {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED -> takePhotoManager.takePhoto()

            shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) ->
                visibleState.update { true }

            else -> cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    @Composable
    override fun DialogLayout() {
        // The first action opens the app details settings and then hides the dialog; the second
        // action only hides it.
        CameraPermissionDialog(
            {
                openSettings()
                visibleState.update { false }
            },
            {
                visibleState.update { false }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restoreState(savedInstanceState)
    }

    private fun restoreState(savedInstanceState: Bundle?) {
        // Rebuilt on every creation with callbacks bound to the host listener, so the host must
        // already implement ImageChooserListener here.
        takePhotoManager = TakePhotoFromCamera(this, eventEmitter::onImageCaptured)

        photoLibraryManager = PickImageViaPhotoLibrary(this, eventEmitter::onImageChosen)

        // API 33 and later use the typed getSerializable, and older versions use the untyped call
        // with a safe cast. The result is null when there is no saved state.
        takePhotoManager.photoFile = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                savedInstanceState?.getSerializable("extra:source", File::class.java)
            else ->
                savedInstanceState?.getSerializable("extra:source") as? File?
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the capture target file so that restoreState can put it back on the new
        // TakePhotoFromCamera after recreation.
        outState.putSerializable("extra:source", takePhotoManager.photoFile)
    }

    private fun openSettings() {
        startActivity(
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity?.packageName, null)
            )
        )
    }

    companion object {
        /**
         * Passes the count through arguments, which are kept across fragment recreation.
         */
        fun new(currentImageCount: Int): ImageChooserFragment {
            val bundle = Bundle()
            bundle.putInt("extra:current_image_count", currentImageCount)
            val fragment = ImageChooserFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
