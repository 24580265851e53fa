package com.ixsafen.android.sdk.capture.ui.camera.exception

/**
 * The camera failed for a reason the SDK does not tell apart.
 */
class UnknownCameraException(cause: Throwable? = null) : Exception(cause)
