package com.ixsafen.android.sdk.capture.ui.webview

import android.webkit.WebView
import android.webkit.WebViewClient

import com.ixsafen.android.sdk.capture.internal.util.logging.Timber
import com.ixsafen.android.sdk.capture.utils.isNotNullOrEmpty

internal class IxsafenWebViewClient(private val webViewScript: String = "") : WebViewClient() {

    /**
     * Evaluates the script after every finished page load. With the default empty script nothing
     * runs. The script's result is only logged.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (view != null && webViewScript.isNotNullOrEmpty()) {
            view.evaluateJavascript(webViewScript) { value: String? ->
                Timber.d("onPageFinished: $value")
            }
        }
    }
}
