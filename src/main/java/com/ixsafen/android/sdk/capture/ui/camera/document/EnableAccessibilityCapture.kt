/*
 * Forwards each rectangle detection result from an RxJava observable into the accessible capture
 * stream, suspending until the observable completes or fails.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import com.ixsafen.android.sdk.capture.detector.rectangle.RectDetectionResult
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx3.asFlow

internal suspend fun DocumentCaptureViewModel.enableAccessibilityCapture(
    rectDetectionObservable: Observable<RectDetectionResult>,
) {
    // An upstream error ends collection after a single NoRectDetected emission, so failures reach
    // collectors as no detection instead of an exception.
    rectDetectionObservable
        .asFlow()
        .onEach {
            accessibleCaptureRectangleDetection.emit(it)
        }
        .catch { accessibleCaptureRectangleDetection.emit(RectDetectionResult.NoRectDetected) }
        .collect()
}
