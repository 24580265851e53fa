package com.ixsafen.android.sdk.capture.ui.camera.liveness.challenges

/**
 * The liveness challenges the user went through while the face video was recorded.
 */
class LivenessPerformedChallenges
