/*
 * Builds the JavaScript that the WebView runs after the bridge page finishes loading.
 * getConfigScript first assigns one window.bridge.context handler for each CaptureSDKCallbacks
 * value. It then sets bootstrapComplete to start the SDK. Last, it calls bootstrap with the JSON
 * that getJsonConfig produces. In the script, the handlers come before the bootstrap call.
 */
package com.ixsafen.android.sdk.capture.ui.webview

import com.ixsafen.android.sdk.capture.ui.webview.model.CaptureSDKBootstrapConfig
import com.ixsafen.android.sdk.capture.ui.webview.model.CaptureSDKCallbacks
import com.ixsafen.android.sdk.capture.ui.webview.model.CaptureSDKClientConfiguration
import com.ixsafen.android.sdk.capture.ui.webview.model.CaptureSDKConfiguration
import com.ixsafen.android.sdk.capture.ui.webview.model.CaptureSDKContext
import com.ixsafen.android.sdk.capture.ui.webview.model.CaptureSDKJsConfig
import com.ixsafen.android.sdk.capture.ui.webview.model.CaptureSDKModuleConfiguration
import com.ixsafen.android.sdk.capture.ui.webview.model.CaptureSDKTheme

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class CaptureSdkScriptBuilder {

    fun getConfigScript(moduleName: String, moduleVersion: Int?, token: String, isDarkModeEnabled: Boolean): String =
        StringBuilder()
            .apply {
                // Every enum value gets a handler. A value that the when below does not list posts
                // through the generic postMessage.
                CaptureSDKCallbacks.values().forEach {
                    append(buildCallbackInstructions(it) + "\n")
                }
            }
            .append("""
            window.bridge.context.bootstrapComplete = () => window.bridge.sdk.start();
            window.bridge.sdk.bootstrap(${getJsonConfig(moduleName, moduleVersion, token, isDarkModeEnabled)});
            """.trimIndent())
            .toString()

    private fun buildCallbackInstructions(callback: CaptureSDKCallbacks): String =
        StringBuilder()
            .append("""
                    window.bridge.context.${callback.id} = (message) => {
                        let jsonData = { type: "${callback.id}", body: message };
                        let jsonString = JSON.stringify(jsonData);
                        ${when(callback) {
                            CaptureSDKCallbacks.ANALYTICS_SEND -> "window.callbackHandler.postAnalyticsMessage(jsonString);"
                            CaptureSDKCallbacks.CAPTURE_MODULE_FINISH -> "window.callbackHandler.postCaptureModuleFinishMessage(jsonString);"
                            CaptureSDKCallbacks.CAPTURE_MODULE_ERROR -> "window.callbackHandler.postCaptureModuleErrorMessage(jsonString);"
                            else -> "window.callbackHandler.postMessage(jsonString);"
                        }}
                    };
                """.trimIndent())
            .toString()
            .trimIndent()

    /**
     * Feature flags, translations and theme config are always empty here. The module is always
     * "hosted" with the caller's nullable version, and the token goes into the JSON as given.
     */
    internal fun getJsonConfig(moduleName: String, moduleVersion: Int?, token: String, isDarkModeEnabled: Boolean): String =
        CaptureSDKJsConfig(
            bootstrap = CaptureSDKBootstrapConfig(
                clientConfiguration = CaptureSDKClientConfiguration(token = token, featureFlags = emptyMap()),
                configuration = CaptureSDKConfiguration(
                    translations = emptyMap(),
                    theme = CaptureSDKTheme(config = emptyMap(), name = getCurrentSdkTheme(isDarkModeEnabled))
                ),
                module = CaptureSDKModuleConfiguration("hosted", moduleName, moduleVersion)
            ),
            context = CaptureSDKContext(platform = "android", version = "19.4.4")
        ).let { Json.encodeToString(it) }

    /**
     * true gives "dark" and false gives "light", which becomes the theme name in the bootstrap
     * JSON.
     */
    internal fun getCurrentSdkTheme(isDarkModeEnabled: Boolean) = if (isDarkModeEnabled) "dark" else "light"
}
