/*
 * Suspending no-argument callback that only calls the fragment's openCaptureScreen when invoked.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

private class OpenCaptureScreen(
    private val fragment: DocumentCaptureFragment
) : suspend () -> Unit {
    override suspend fun invoke() {
        fragment.openCaptureScreen()
    }
}
