/*
 * Holds the web capture page's URL and JavaScript interface name, builds the page's config script
 * from the configured token, and handles JSON messages coming back from the page. The URL and
 * interface name are read from the provider once, when the ViewModel is created. Each process
 * method decodes its message with the injected Json parser into a response type and logs what it
 * finds. A null message does nothing, and a SerializationException is caught and logged at debug
 * level rather than thrown to the caller.
 */
package com.ixsafen.android.sdk.capture.ui.webview

import androidx.lifecycle.ViewModel
import com.ixsafen.android.sdk.capture.IxsafenConfig
import com.ixsafen.android.sdk.capture.internal.util.logging.Timber
import com.ixsafen.android.sdk.capture.ui.webview.model.CaptureSDKCallbacks
import com.ixsafen.android.sdk.capture.ui.webview.model.CaptureSDKResponse
import com.ixsafen.android.sdk.capture.ui.webview.model.CaptureSDKResponseAnalytics
import com.ixsafen.android.sdk.capture.ui.webview.model.CaptureSDKResponseModuleError
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

internal open class WebViewViewModel(
    private val ixsafenConfig: IxsafenConfig,
    private val urlProvider: WebViewUrlProvider,
    private val parser: Json,
) : ViewModel() {

    private val isCaptureSdk: Boolean = true
    /**
     * Computed once at construction, so a provider whose result changes later is not reflected
     * here.
     */
    internal val url: String = urlProvider.provide()
    internal val interfaceName: String = urlProvider.interfaceName

    /**
     * Builds the bootstrap script from the token in ixsafenConfig and the given module settings,
     * using a new builder on each call.
     */
    fun getCaptureSDKConfigScript(
        moduleName: String,
        moduleVersion: Int?,
        isDarkModeEnabled: Boolean,
    ): String {
        if (!isCaptureSdk) return ""
        return CaptureSdkScriptBuilder().getConfigScript(
            moduleName = moduleName,
            moduleVersion = moduleVersion,
            token = ixsafenConfig.token.value,
            isDarkModeEnabled = isDarkModeEnabled,
        )
    }

    /**
     * Decodes an analytics event and logs each body entry as "key : value" at info level; a null
     * body logs nothing.
     */
    fun processCaptureSdkAnalytics(message: String?) {
        message?.let {
            try {
                val responseEvent =
                    parser.decodeFromString<CaptureSDKResponseAnalytics>(it)
                responseEvent.body?.forEach {
                    Timber.i("Received analytics data -> ${it.key} : ${it.value}")
                }
            } catch (se: SerializationException) {
                Timber.d("Received analytics data from the CaptureSDK - Error deserializing (SerializationException): $se")
            }
        }
    }

    /**
     * Matches the decoded type against callback ids, so of the six enum ids only the three listed
     * pass silently; "captureModuleFinish", "captureModuleError" or "analyticsSend" arriving here
     * would hit the else branch and be logged as errors with their body.
     */
    fun processCaptureSdkMessage(message: String?) {
        message?.let {
            try {
                val responseEvent =
                    parser.decodeFromString<CaptureSDKResponse>(it)

                val type: String = responseEvent.type
                val body: String? = responseEvent.body

                // Known callbacks need no handling here; only unknown ones are logged
                when (type) {
                    CaptureSDKCallbacks.CAPTURE_MODULE_UNSUPPORTED.id -> {}

                    CaptureSDKCallbacks.NAVIGATION_BACK.id -> {}

                    CaptureSDKCallbacks.CROSS_DEVICE_START.id -> {}

                    else -> Timber.e("Received unknown callback: $type from the CaptureSDK, payload: $body")
                }
            } catch (se: SerializationException) {
                Timber.d("Received data from the CaptureSDK - Error deserializing (SerializationException): $se")
            }
        }
    }

    /**
     * Same flow as the analytics handler, but decodes the module-error response type and logs its
     * entries with a captureModuleError prefix.
     */
    fun processCaptureSdkModuleError(message: String?) {
        message?.let {
            try {
                val responseEvent =
                    parser.decodeFromString<CaptureSDKResponseModuleError>(it)
                responseEvent.body?.forEach {
                    Timber.i("Received captureModuleError data -> ${it.key} : ${it.value}")
                }
            } catch (se: SerializationException) {
                Timber.d("Received captureModuleError data from the CaptureSDK - Error deserializing (SerializationException): $se")
            }
        }
    }

    /**
     * Decodes the message as a generic response; only a decoding failure produces a log line.
     */
    fun processCaptureSdkModuleFinish(message: String?) {
        message?.let {
            try {
                parser.decodeFromString<CaptureSDKResponse>(it).body
            } catch (se: SerializationException) {
                Timber.d("Received captureSdkModuleFinish data from the CaptureSDK - Error deserializing (SerializationException): $se")
            }
        }
    }
}
