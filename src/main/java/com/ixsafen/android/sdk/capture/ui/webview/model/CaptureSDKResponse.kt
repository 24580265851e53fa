/*
 * Serializable reply with a type tag and a nullable string body.
 */
package com.ixsafen.android.sdk.capture.ui.webview.model

import kotlinx.serialization.Serializable

@Serializable
internal data class CaptureSDKResponse(
    val type: String,
    val body: String?,
)
