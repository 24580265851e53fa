/*
 * Suspending no-argument callback whose only job is to call the fragment's showCaptureErrorDialog.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

private class ShowCaptureErrorDialog(
    private val fragment: DocumentCaptureFragment
) : suspend () -> Unit {
    override suspend fun invoke() {
        fragment.showCaptureErrorDialog()
    }
}
