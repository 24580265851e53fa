/*
 * Gives each callback kind the string id the page sends as a message type, which WebViewViewModel
 * compares against incoming types.
 */
package com.ixsafen.android.sdk.capture.ui.webview.model

import com.ixsafen.android.sdk.capture.internal.util.annotation.InternalIxsafenApi

@InternalIxsafenApi
internal enum class CaptureSDKCallbacks(internal val id: String) {
    CAPTURE_MODULE_FINISH("captureModuleFinish"),
    CAPTURE_MODULE_ERROR("captureModuleError"),
    CAPTURE_MODULE_UNSUPPORTED("captureModuleUnsupported"),
    CROSS_DEVICE_START("crossDeviceStart"),
    ANALYTICS_SEND("analyticsSend"),
    NAVIGATION_BACK("navigationBack"),
}
