/*
 * Serializable theme pairing a name with a non-null string-to-string config map, marked with the
 * InternalIxsafenApi annotation.
 */
package com.ixsafen.android.sdk.capture.ui.webview.model

import com.ixsafen.android.sdk.capture.internal.util.annotation.InternalIxsafenApi
import kotlinx.serialization.Serializable

@InternalIxsafenApi
@Serializable
data class CaptureSDKTheme(
    val config: Map<String, String>,
    val name: String,
)
