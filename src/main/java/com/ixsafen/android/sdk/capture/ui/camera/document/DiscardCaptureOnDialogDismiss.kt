package com.ixsafen.android.sdk.capture.ui.camera.document

import android.content.DialogInterface

internal class DiscardCaptureOnDialogDismiss(
    private val fragment: DocumentCaptureFragment
) : ((DialogInterface) -> Unit) {
    /**
     * Dismissing outside the confirmation step does nothing, so the capture is kept.
     */
    override fun invoke(dialog: DialogInterface) {
        // on the confirmation step, the shown capture is discarded
        if (fragment.isOnConfirmationStep) {
            fragment.viewModel.onCaptureDiscarded()
        }
    }
}
