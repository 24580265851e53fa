/*
 * Gives a fixed bridge page URL and the name under which the script reaches the app's JavaScript
 * listener.
 */
package com.ixsafen.android.sdk.capture.ui.webview

internal class CaptureSdkUrlProvider : WebViewUrlProvider {
    override fun provide(): String = "https://sdk.vendor.example/capture/core/14/bridge.html"
    override val interfaceName = CAPTURE_SDK_INTERFACE_NAME

    companion object {
        const val CAPTURE_SDK_INTERFACE_NAME = "callbackHandler"
    }
}
