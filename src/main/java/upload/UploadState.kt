/*
 * Models an upload as a closed set of states: idle, a document upload with its capture bundle and
 * payload, a face upload by video or by photo, done, and three kinds of failure.
 */
package upload

import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.internal.model.UploadedArtifact
import com.ixsafen.android.sdk.capture.ui.camera.exception.UnknownCameraException
import com.ixsafen.android.sdk.capture.ui.camera.liveness.challenges.LivenessPerformedChallenges

internal sealed class UploadState {

    object Idle : UploadState()

    data class DocumentUpload(
        val captureStepDataBundle: CaptureStepDataBundle,
        val documentUploadPayload: DocumentUploadPayload
    ) : UploadState()

    /**
     * Groups the failure outcomes, so a when over UploadState can handle all of them in one
     * Failure branch.
     */
    sealed class Failure : UploadState() {
        class ErrorMessage(val message: String) : Failure()
        class CameraError(val cause: UnknownCameraException) : Failure()
        object Cancelled : Failure()
    }

    object Done : UploadState()

    data class FaceUploadVideo(
        val videoPath: String,
        val livenessChallenges: LivenessPerformedChallenges
    ) : UploadState()

    data class FaceUploadPhoto(val uploadArtifact: UploadedArtifact) : UploadState()
}
