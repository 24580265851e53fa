/*
 * Tracks the document capture screen's step and camera state, and shows its dialogs.
 * openCaptureScreen returns to the preview step. A backend upload warning moves to the
 * confirmation step and shows the warning's message. The capture error dialog hands its dismissal
 * to DiscardCaptureOnDialogDismiss. Both states are written only through this fragment's methods.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import android.app.AlertDialog
import androidx.fragment.app.viewModels
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.core.config.FlowFragment

/**
 * The document capture screen: camera preview, then the confirmation of the captured image.
 */
internal class DocumentCaptureFragment : FlowFragment(0) {

    /**
     * Scoped to this fragment by viewModels, so the view model outlives configuration changes of
     * the screen.
     */
    val viewModel by viewModels<DocumentCaptureViewModel>()

    /** True while the captured image is shown for confirmation. */
    var isOnConfirmationStep = false
        private set

    var cameraState = CameraState.STOPPED
        private set

    fun changeCameraState(state: CameraState) {
        cameraState = state
    }

    fun openCaptureScreen() {
        isOnConfirmationStep = false
        changeCameraState(CameraState.PREVIEW)
    }

    fun handleBinaryUploadWarning(warningEvent: DocumentCaptureViewModel.BinaryUploadWarningEvent) {
        isOnConfirmationStep = true
        AlertDialog.Builder(requireContext()).setMessage(warningEvent.message).show()
    }

    fun showCaptureErrorDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.ixsafen_capture_error)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener(DiscardCaptureOnDialogDismiss(this)::invoke)
            .show()
    }
}
