/*
 * Holds one module's settings as a serializable record whose properties map to the JSON keys type,
 * module and version; version may be null.
 */
package com.ixsafen.android.sdk.capture.ui.webview.model

import com.ixsafen.android.sdk.capture.internal.util.annotation.InternalIxsafenApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@InternalIxsafenApi
@Serializable
data class CaptureSDKModuleConfiguration(
    @SerialName("type")
    val moduleType: String,
    @SerialName("module")
    val moduleName: String,
    @SerialName("version")
    val moduleVersion: Int?,
)
