/*
 * Extension that suspends the calling coroutine for the bubble's reading time, then puts the
 * bubble into soft lock.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import com.ixsafen.android.sdk.capture.validation.IxsafenCaptureValidationBubble
import kotlinx.coroutines.delay

private suspend fun IxsafenCaptureValidationBubble.softLockAfterReadingTime() {
    // If the coroutine is cancelled during this delay, the state change below is skipped.
    delay(readingTimeMilliseconds())
    setState(IxsafenCaptureValidationBubble.State.SOFT_LOCK)
}
