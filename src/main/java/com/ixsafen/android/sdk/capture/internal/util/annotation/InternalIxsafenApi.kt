package com.ixsafen.android.sdk.capture.internal.util.annotation

/**
 * Marks declarations meant for the SDK's own use.
 */
@Retention(AnnotationRetention.BINARY)
annotation class InternalIxsafenApi
