/*
 * Stand-in routes of the chat screens other than the conversation: the web chat page of the degraded screen and
 * the complaints about a conversation's peer.
 */
package stubs.server

import okhttp3.mockwebserver.MockResponse

/** Path of the web chat page the degraded screen loads in the LOCAL environment. */
const val WEB_CHAT_PAGE_PATH = "/en/converse-webview/([^/]+)"

/** A complaint the server took: the conversation, whether the peer is blocked, and the JSON body. */
data class Complaint(val conversationId: String, val blockPeer: Boolean, val body: String)

/** Installs the routes; the complaints taken are added to the returned list. */
fun StubServer.installScreens(): MutableList<Complaint> {
    val complaints = java.util.Collections.synchronizedList(mutableListOf<Complaint>())
    route("POST", "/widget-api/v1/[^/]+/conversations/([^/]+)/complaints") { request, match ->
        val block = request.requestUrl?.queryParameter("blockPeer") == "true"
        complaints += Complaint(match.groupValues[1], block, request.body.readUtf8())
        json("{}", 201)
    }
    route("GET", WEB_CHAT_PAGE_PATH) { _, _ ->
        MockResponse().setHeader("Content-Type", "text/html")
            .setBody("<html><body><p id=\"chat\">Web chat</p><script>window.onmessage = e => Android.ping()</script></body></html>")
    }
    return complaints
}
