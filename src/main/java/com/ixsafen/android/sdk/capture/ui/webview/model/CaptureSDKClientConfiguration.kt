/*
 * A serializable token string plus named boolean feature flags, both required when decoding.
 */
package com.ixsafen.android.sdk.capture.ui.webview.model

import com.ixsafen.android.sdk.capture.internal.util.annotation.InternalIxsafenApi
import kotlinx.serialization.Serializable

@InternalIxsafenApi
@Serializable
data class CaptureSDKClientConfiguration(
    val token: String,
    val featureFlags: Map<String, Boolean>,
)
