/*
 * Gives a page URL and its JavaScript interface name.
 */
package com.ixsafen.android.sdk.capture.ui.webview

internal interface WebViewUrlProvider {
    val interfaceName: String
    fun provide(): String
}
