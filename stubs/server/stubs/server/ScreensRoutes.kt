/*
 * Stand-in routes of the chat screens other than the conversation: the web chat page of the degraded screen.
 */
package stubs.server

import okhttp3.mockwebserver.MockResponse

/** Path of the web chat page the degraded screen loads in the LOCAL environment. */
const val WEB_CHAT_PAGE_PATH = "/en/converse-webview/([^/]+)"

fun StubServer.installScreens() {
    route("GET", WEB_CHAT_PAGE_PATH) { _, _ ->
        MockResponse().setHeader("Content-Type", "text/html")
            .setBody("<html><body><p id=\"chat\">Web chat</p><script>window.onmessage = e => Android.ping()</script></body></html>")
    }
}
