/*
 * Turns a failed HTTP exchange into reportable data. fromResponse copies the URL, the request
 * headers minus any whose name contains Authorization, the request body with Token values masked,
 * the status code and the response body. Both bodies are parsed by Gson into generic JSON values.
 */
package app.api

import com.google.gson.Gson
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

internal data class ApiErrorData(
    private val url: String,
    private val headers: List<String>,
    private val requestBody: Any?,
    private val responseCode: Int,
    private val responseBody: Any?
) : Exception() {

    companion object {
        private fun readBody(response: Response): String {
            // peekBody copies the body without consuming it, so the response handed back down the
            // chain stays readable; Long.MAX_VALUE buffers the whole body in memory.
            return response.peekBody(Long.MAX_VALUE).string()
        }

        fun fromResponse(gson: Gson, request: Request, response: Response): ApiErrorData {
            // A body that is not valid JSON makes Gson throw here, and ApiErrorInterceptor reports
            // that failure instead.
            return ApiErrorData(
                url = request.url.toString(),
                headers = request.headers
                    .filterNot { it.first.contains("Authorization") }
                    .map { "${it.first}: ${it.second}" },
                requestBody = gson.fromJson(
                    Buffer().apply { request.body?.writeTo(this) }.readUtf8()
                        // Redact auth token
                        .replace("""Token":"[^"]*""".toRegex(), "Token\":\"HIDDEN"),
                    Any::class.java
                ),
                responseCode = response.code,
                responseBody = gson.fromJson(readBody(response), Any::class.java)
            )
        }
    }
}
