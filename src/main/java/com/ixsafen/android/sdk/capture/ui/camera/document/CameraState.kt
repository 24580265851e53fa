package com.ixsafen.android.sdk.capture.ui.camera.document

/**
 * What the document capture screen's camera is doing.
 */
enum class CameraState {
    PREVIEW,
    RECORDING,
    STOPPED,
}
