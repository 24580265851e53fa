package com.ixsafen.android.sdk.capture.detector.rectangle

import com.ixsafen.android.sdk.capture.internal.util.IxsafenRectF

/**
 * Whether the document's outline was found in a camera frame, and where.
 */
sealed class RectDetectionResult {
    data class RectDetected(val rect: IxsafenRectF) : RectDetectionResult()
    object NoRectDetected : RectDetectionResult()
}
