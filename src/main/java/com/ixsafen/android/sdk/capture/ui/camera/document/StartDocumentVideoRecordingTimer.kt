/*
 * Runs the document video recording timeline: wait for a valid recording, optionally enable the
 * torch mid-video, then stop recording.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import com.ixsafen.android.sdk.capture.internal.util.logging.Timber
import com.ixsafen.android.sdk.capture.utils.delayUntil
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay

internal suspend fun DocumentCaptureViewModel.startDocumentVideoRecordingTimer(
    recordingTimeoutMs: Long,
    torchTurnOnTimeMs: Long,
    videoLengthMs: Long,
    hasValidRecording: () -> Boolean,
) {
    try {
        delayUntil(recordingTimeoutMs) { hasValidRecording() }
        // Turn the torch on part-way through the recording when its start time falls inside the video
        torchTurnOnTimeMs.takeIf { it in 1..<videoLengthMs }?.let { torchTurnOnTurnMs ->
            delay(torchTurnOnTurnMs)
            _shouldEnableTorch.value = true
            // With the torch at 2000 and a 5000 video, this waits 2000, enables the torch, then
            // waits 3000; a torch time of 0 or 5000+ just waits 5000.
            delay(videoLengthMs - torchTurnOnTurnMs)
        } ?: delay(videoLengthMs)
    } catch (error: TimeoutCancellationException) {
        onErrorVideoTaking()
        Timber.e(error, "startDocumentVideoRecordingTimer failed")
    } finally {
        // Runs after success, timeout or cancellation, so recording is stopped on every exit.
        stopDocumentRecording()
    }
}
