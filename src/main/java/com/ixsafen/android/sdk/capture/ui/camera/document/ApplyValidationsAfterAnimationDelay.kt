/*
 * After the animation delay, the captured image goes to validation, or straight to
 * proof-of-address completion when isProofOfAddress is set.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import kotlinx.coroutines.delay

internal suspend fun DocumentCaptureViewModel.applyValidationsAfterAnimationDelay(
    animationDelayMs: Long,
) {
    delay(animationDelayMs)

    // Without a captured image nothing happens.
    val capturedImage = capturedImage ?: return
    if (!isProofOfAddress) {
        applyValidationsFlow.accept(capturedImage)
    } else {
        onCaptureForProofOfAddressDone(capturedImage)
    }
}
