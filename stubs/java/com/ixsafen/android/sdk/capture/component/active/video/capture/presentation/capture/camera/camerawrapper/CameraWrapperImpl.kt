// Stand-in for the device camera of the capture SDK: it holds its settings and drives no hardware.
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.camerawrapper

import android.content.Context
import com.ixsafen.api.client.data.SdkConfiguration

/**
 * Stand-in for the device camera: holds what it is opened with and drives no hardware.
 */
class CameraWrapperImpl(
    val context: Context,
    val motionVideoSettings: SdkConfiguration.MotionCapture.MotionVideoSettings,
) : CameraWrapper
