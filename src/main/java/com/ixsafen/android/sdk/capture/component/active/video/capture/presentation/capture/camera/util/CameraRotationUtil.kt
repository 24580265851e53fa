package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.util

import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.camerawrapper.CameraWrapper

/**
 * Rotation of the frames of [cameraWrapper] relative to the screen.
 */
class CameraRotationUtil(private val cameraWrapper: CameraWrapper)
