/*
 * Suspending callback that passes each received camera state to the fragment's changeCameraState.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

private class ChangeCameraState(
    private val fragment: DocumentCaptureFragment
) : suspend (CameraState) -> Unit {
    override suspend fun invoke(state: CameraState) {
        fragment.changeCameraState(state)
    }
}
