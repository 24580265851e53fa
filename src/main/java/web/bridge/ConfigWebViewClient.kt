/*
 * Callers install callbacks and a target URL through setters, and the WebView then drives the
 * overrides. Each page start, page finish and history update forwards to the matching callback.
 * History updates also report whether the view can go back. The stored target URL serves two
 * checks: it gates credentials by host in the auth handler, and shouldOverrideUrlLoading uses it
 * to block navigation to that exact URL.
 */
package web.bridge

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.config.AppInfoProvider
import app.config2.BuildEnvironment as Environment

/**
 * [WebViewClient] that reports navigation events and answers HTTP auth requests of its target URL's
 * host outside production.
 */
class ConfigWebViewClient(
    private val configProvider: AppInfoProvider
) : WebViewClient() {
    private var visitedHistoryCallback: ((Boolean) -> Unit)? = null
    private var targetUrl: String? = null
    private var pageFinishedCallback: (() -> Unit)? = null
    private var pageStartedCallback: (() -> Unit)? = null

    fun setVisitedHistoryCallback(callback: ((Boolean) -> Unit)?) {
        this.visitedHistoryCallback = callback
    }

    fun setPageFinishedCallback(callback: (() -> Unit)?) {
        this.pageFinishedCallback = callback
    }

    fun setPageStartedCallback(callback: (() -> Unit)?) {
        this.pageStartedCallback = callback
    }

    fun setTargetUrl(url: String?) {
        this.targetUrl = url
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        // A null view gives false, since the null-safe call yields null, which is not equal to
        // true.
        visitedHistoryCallback?.invoke(view?.canGoBack() == true)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        this.pageFinishedCallback?.invoke()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        this.pageStartedCallback?.invoke()
    }

    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler,
        host: String?,
        realm: String?
    ) {
        // The environment is read on every auth challenge rather than cached in a field.
        val environment = configProvider.getEnvironment()
        // The test account goes only to the host of the page this client loads.
        if (environment != Environment.PRODUCTION && host != null && host == targetUrl?.let { Uri.parse(it).host }) {
            handler.proceed("example-user", "YOUR_PASSWORD")
        } else {
            // Defers to WebViewClient's default behavior for every other challenge.
            super.onReceivedHttpAuthRequest(view, handler, host, realm)
        }
    }

    /**
     * Returning true stops the load, while a null request or any other URL returns false and loads
     * normally. The match is on the whole string, so a URL that differs only in its query or
     * fragment is not intercepted.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Navigation to the target URL is intercepted and not loaded.
        return request != null && request.url.toString() == targetUrl
    }
}
