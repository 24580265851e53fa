package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.camerawrapper

/**
 * The device camera the motion capture records from.
 */
interface CameraWrapper
