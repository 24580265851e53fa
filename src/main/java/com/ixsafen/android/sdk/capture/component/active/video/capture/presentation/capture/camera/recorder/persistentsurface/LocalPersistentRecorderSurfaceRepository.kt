package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.recorder.persistentsurface

import com.ixsafen.android.sdk.capture.utils.RawResourceReader

/**
 * The device list about persistent recorder surfaces, kept in the SDK's raw resources.
 */
class LocalPersistentRecorderSurfaceRepository(private val rawResourceReader: RawResourceReader)
