/*
 * Serializable error with a type string and an optional string-keyed details map, which may be
 * null.
 */
package com.ixsafen.android.sdk.capture.ui.webview.model

import kotlinx.serialization.Serializable

@Serializable
internal data class CaptureSDKResponseModuleError(
    val type: String,
    val body: Map<String, String>?,
)
