package app.converse

import androidx.webkit.WebViewFeature

/** Whether this device's web view offers the message channel the web chat page talks through. */
class SessionStore {
    fun isAvailable(): Boolean = WebViewFeature.isFeatureSupported(WebViewFeature.CREATE_WEB_MESSAGE_CHANNEL)

    fun isEnabled(): Boolean = WebViewFeature.isFeatureSupported(WebViewFeature.POST_WEB_MESSAGE)

    fun isSupported(): Boolean = WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_PORT_SET_MESSAGE_CALLBACK)

    fun isReady(): Boolean = WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_PORT_POST_MESSAGE)
}
