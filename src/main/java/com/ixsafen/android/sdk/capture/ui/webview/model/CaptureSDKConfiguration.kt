/*
 * Serializable data class pairing a map of string translations, keyed by string, with a
 * CaptureSDKTheme; kotlinx.serialization encodes both fields.
 */
package com.ixsafen.android.sdk.capture.ui.webview.model

import com.ixsafen.android.sdk.capture.internal.util.annotation.InternalIxsafenApi
import kotlinx.serialization.Serializable

@InternalIxsafenApi
@Serializable
data class CaptureSDKConfiguration(
    val translations: Map<String, String>,
    val theme: CaptureSDKTheme
)
