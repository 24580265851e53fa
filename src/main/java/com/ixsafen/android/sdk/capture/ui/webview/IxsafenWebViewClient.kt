package com.ixsafen.android.sdk.capture.ui.webview

import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient

import com.ixsafen.android.sdk.capture.internal.util.logging.Timber
import com.ixsafen.android.sdk.capture.utils.isNotNullOrEmpty

internal class IxsafenWebViewClient(
    private val webViewScript: String = "",
    private val pageUrl: String = "",
) : WebViewClient() {

    /**
     * Evaluates the script after every finished load of a page on [pageUrl]'s origin; pages of other
     * origins never get it. With the default empty script nothing runs. The script's result is only
     * logged.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (view != null && webViewScript.isNotNullOrEmpty() && url != null && Uri.parse(url).isOriginOf(pageUrl)) {
            view.evaluateJavascript(webViewScript) { value: String? ->
                Timber.d("onPageFinished: $value")
            }
        }
    }

    private fun Uri.isOriginOf(other: String) = Uri.parse(other).let { it.scheme == scheme && it.authority == authority }
}
