/*
 * Serializable reply with a type tag and a nullable string-to-string map body.
 */
package com.ixsafen.android.sdk.capture.ui.webview.model

import kotlinx.serialization.Serializable

@Serializable
internal data class CaptureSDKResponseAnalytics(
    val type: String,
    val body: Map<String, String>?,
)
