/*
 * Starts the manual fallback timer and adds no logic of its own.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

internal fun DocumentCaptureViewModel.prepareCaptureStartManualFallback() {
    startManualFallbackTimer()
}
