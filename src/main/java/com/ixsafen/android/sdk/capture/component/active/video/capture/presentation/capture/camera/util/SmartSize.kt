package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.util

import android.util.Size

/**
 * A camera size seen both ways: [landscape] as the sensor delivers it, [portrait] as the screen shows it.
 */
data class SmartSize(val portrait: Size, val landscape: Size)
