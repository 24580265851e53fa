/*
 * Suspending callback that hands each binary upload warning event from DocumentCaptureViewModel
 * directly to the fragment's handleBinaryUploadWarning, with no logic of its own.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

private class HandleBinaryUploadWarning(
    private val fragment: DocumentCaptureFragment
) : suspend (DocumentCaptureViewModel.BinaryUploadWarningEvent) -> Unit {
    override suspend fun invoke(warningEvent: DocumentCaptureViewModel.BinaryUploadWarningEvent) {
        fragment.handleBinaryUploadWarning(warningEvent)
    }
}
