/*
 * Checks each response passing through the chain. A status of 400 or above is reported as an
 * ApiMessageException carrying the Gson-serialised ApiErrorData, and a 204 is passed on rewritten
 * as 200.
 */
package app.api

import app.error.ErrorReporter
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.Response

internal class ApiErrorInterceptor(
    private val gson: Gson,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (response.code >= 400) {
            try {
                val exception = ApiErrorData.fromResponse(gson, request, response)
                val json = gson.toJson(exception)
                ErrorReporter.report(ApiMessageException(json))
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
        if (response.code == 204) {
            // Pass 204 No Content on as 200 OK with the same body
            return response.newBuilder()
                .code(200)
                .body(response.body)
                .build()
        }
        return response
    }
}
