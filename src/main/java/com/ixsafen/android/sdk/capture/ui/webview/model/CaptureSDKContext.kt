/*
 * Internal serializable data class holding two plain strings, a platform and a version, for
 * kotlinx.serialization.
 */
package com.ixsafen.android.sdk.capture.ui.webview.model

import com.ixsafen.android.sdk.capture.internal.util.annotation.InternalIxsafenApi
import kotlinx.serialization.Serializable

@InternalIxsafenApi
@Serializable
internal data class CaptureSDKContext(
    val platform: String,
    val version: String
)
