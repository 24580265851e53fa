package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.recorder.persistentsurface

/**
 * Tells whether the device can record through a persistent surface.
 */
interface IsPersistentSurfaceSupportedUseCase
