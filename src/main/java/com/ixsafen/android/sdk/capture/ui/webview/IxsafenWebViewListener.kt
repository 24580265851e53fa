package com.ixsafen.android.sdk.capture.ui.webview

import android.webkit.JavascriptInterface

import androidx.annotation.Keep

import com.ixsafen.android.sdk.capture.internal.util.logging.Timber

/**
 * This listener is used to communicate with the WebView through the js bridge.
 * It will receive the callbacks from the browser.
 * The methods annotated with "JavascriptInterface" will be called by the browser.
 *
 *  This class must be kept in accordance with the script builder (CaptureSdkScriptBuilder#buildCallbackInstructions)
 */
internal class IxsafenWebViewListener(val viewModel: WebViewViewModel) {
    /**
     * This is the normal way the webview communicates with the app.
     */
    @JavascriptInterface
    @Keep
    fun postMessage(message: String?) {
        // JavascriptInterface methods run on a WebView background thread, not the main thread, so
        // the view model is called there. A null message is passed through unchanged.
        Timber.i("Received data from the CaptureSDK: $message")
        viewModel.processCaptureSdkMessage(message)
    }

    /**
     * The capture module will report here all the messages that need to go to the analytics.
     */
    @JavascriptInterface
    @Keep
    fun postAnalyticsMessage(message: String?) {
        // The builder routes only the ANALYTICS_SEND callback here. The message is the stringified
        // { type, body } object.
        Timber.i("Received data from the CaptureSDK analyticsSend: $message")
        viewModel.processCaptureSdkAnalytics(message)
    }

    /**
     * When the Capture Module finishes it will call this method with a JSON message.
     */
    @JavascriptInterface
    @Keep
    fun postCaptureModuleFinishMessage(message: String?) {
        // The builder routes only CAPTURE_MODULE_FINISH here.
        Timber.i("Received data from the CaptureSDK captureModuleFinish: $message")
        viewModel.processCaptureSdkModuleFinish(message)
    }

    /**
     * If there is an error with the module, the engine will report the error here.
     */
    @JavascriptInterface
    @Keep
    fun postCaptureModuleErrorMessage(message: String?) {
        // The builder routes only CAPTURE_MODULE_ERROR here.
        Timber.i("Received data from the CaptureSDK captureModuleError: $message")
        viewModel.processCaptureSdkModuleError(message)
    }
}
