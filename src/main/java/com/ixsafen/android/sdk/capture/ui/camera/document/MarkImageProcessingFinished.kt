/*
 * Marks image processing as ended by pushing true to imageProcessingFinished.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

internal fun DocumentCaptureViewModel.markImageProcessingFinished() {
    imageProcessingFinished.accept(true)
}
