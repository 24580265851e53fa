/*
 * Internal serializable container nesting a CaptureSDKBootstrapConfig and a CaptureSDKContext, so
 * serializing it also serializes both nested objects as its fields.
 */
package com.ixsafen.android.sdk.capture.ui.webview.model

import com.ixsafen.android.sdk.capture.internal.util.annotation.InternalIxsafenApi
import kotlinx.serialization.Serializable

@InternalIxsafenApi
@Serializable
internal data class CaptureSDKJsConfig(
    val bootstrap: CaptureSDKBootstrapConfig,
    val context: CaptureSDKContext
)
