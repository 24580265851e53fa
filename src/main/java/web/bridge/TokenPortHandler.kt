/*
 * Answers token requests that arrive on a WebView message port by posting back the stored refresh
 * token. Each message is parsed as JSON and kept only if its type is token and its id is not
 * empty. A coroutine on the injected dispatcher then fetches the token and replies with the same
 * id and type. close cancels the scope, after which launched work no longer runs.
 */
package web.bridge

import androidx.webkit.WebMessageCompat
import androidx.webkit.WebMessagePortCompat
import androidx.webkit.WebViewFeature
import app.auth2.AuthTokenRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class TokenPortHandler(
    ioDispatcher: CoroutineDispatcher,
    private val authRepository: AuthTokenRepository
) : WebMessagePortCompat.WebMessageCallbackCompat() {
    private val scope = CoroutineScope(ioDispatcher)

    private var job: Job? = null

    override fun onMessage(port: WebMessagePortCompat, webMessage: WebMessageCompat?) {
        super.onMessage(port, webMessage)

        // Null data, or text that is not a JSON object, drops the message without a reply.
        val message = webMessage?.data?.let {
            try {
                JSONObject(it)
            } catch (e: JSONException) {
                null
            }
        } ?: return
        val id = message.optString("id")
        val type = message.optString("type")
        if (id.isEmpty() || type != "token") return

        // Only the latest job is kept in this field. A new message does not cancel an earlier job,
        // but close still stops it by cancelling the scope.
        job = scope.launch {
            // No reply is sent when the repository has no token, so the page's request with this
            // id stays unanswered.
            authRepository.getRefreshToken()?.value?.let { refreshToken ->
                val response = JSONObject().apply {
                    put("id", id)
                    put("type", type)
                    put("payload", refreshToken)
                }
                // The feature check runs on the dispatcher thread before each reply, and the reply
                // is skipped when the feature is unsupported.
                if (WebViewFeature.isFeatureSupported("WEB_MESSAGE_PORT_POST_MESSAGE")) {
                    port.postMessage(WebMessageCompat(response.toString()))
                }
            }
        }
    }

    fun close() {
        scope.coroutineContext.cancel()

        job?.cancel()
        job = null
    }
}
