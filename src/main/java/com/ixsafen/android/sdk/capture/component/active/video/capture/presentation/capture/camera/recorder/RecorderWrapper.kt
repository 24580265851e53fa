package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.recorder

/**
 * The video recorder fed by the camera.
 */
interface RecorderWrapper
