package com.ixsafen.android.sdk.capture.internal.util.logging

/**
 * The capture SDK's logger: hands every line to the app's Timber trees.
 */
object Timber {
    fun d(message: String) = timber.log.Timber.d(message)
    fun i(message: String) = timber.log.Timber.i(message)
    fun e(message: String) = timber.log.Timber.e(message)
    fun e(error: Throwable?, message: String) = timber.log.Timber.e(error, message)
}
