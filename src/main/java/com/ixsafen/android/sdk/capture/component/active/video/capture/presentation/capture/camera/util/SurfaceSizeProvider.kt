package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.util

import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.camerawrapper.CameraWrapper

/**
 * Picks the preview surface size for [cameraWrapper].
 */
class SurfaceSizeProvider(private val cameraWrapper: CameraWrapper)
