/*
 * Bundles client, general and module configuration into one serializable object, all three
 * required.
 */
package com.ixsafen.android.sdk.capture.ui.webview.model

import kotlinx.serialization.Serializable

@Serializable
data class CaptureSDKBootstrapConfig(
    val clientConfiguration: CaptureSDKClientConfiguration,
    val configuration: CaptureSDKConfiguration,
    val module: CaptureSDKModuleConfiguration,
)
