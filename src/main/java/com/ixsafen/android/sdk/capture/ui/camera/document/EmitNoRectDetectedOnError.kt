/*
 * Pushes a NoRectDetected result into the accessible capture rectangle detection stream.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import com.ixsafen.android.sdk.capture.detector.rectangle.RectDetectionResult

internal suspend fun DocumentCaptureViewModel.emitNoRectDetectedOnError() {
    accessibleCaptureRectangleDetection.emit(RectDetectionResult.NoRectDetected)
}
