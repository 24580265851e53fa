/*
 * OkHttp interceptor that adds a bearer Authorization header, built from the configuration's
 * access token, to outgoing requests.
 */
package app.network

import config.Configuration
import okhttp3.Interceptor
import okhttp3.Response

internal class AuthorizationInterceptor(
    private val configuration: Configuration
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val authToken = configuration.getAccessToken()
        val value = authToken?.value
        val request = chain.request().newBuilder().apply {
            // With no token or a null value the request goes on unchanged; header() replaces any
            // earlier Authorization value.
            value?.let { header("Authorization", "Bearer $it") }
        }.build()

        return chain.proceed(request)
    }

    companion object
}
