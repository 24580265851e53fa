/*
 * Exposes one JavaScript-callable method that answers a liveness check with a fixed string.
 */
package web.bridge

import android.webkit.JavascriptInterface

class JsBridge {
    @JavascriptInterface
    fun ping(): String = "pong"
}
