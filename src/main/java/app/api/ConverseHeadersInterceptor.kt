/*
 * Adds identifying headers to each outgoing request before passing it on. These are language and
 * locale, device ID, platform, client user agent, app ID, version and a fresh request ID.
 */
package app.api

import app.config.AppInfo
import app.config.ConfigDataStore
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.Locale
import java.util.UUID

internal class ConverseHeadersInterceptor(
    private val configDataStore: ConfigDataStore,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = runBlocking {
        val request: Request = chain.request()
        val builder = request.newBuilder()
            .addHeaders()
        chain.proceed(builder.build())
    }

    /**
     * header() replaces any existing value of the same name. A null device ID or version becomes
     * an empty string, and each call draws a new random request ID. runBlocking makes the OkHttp
     * thread wait for the data store.
     */
    private fun Request.Builder.addHeaders() : Request.Builder = runBlocking {
        header("Accept-Language", Locale.getDefault().language)
            .header("x-converse-device-id", configDataStore.getDeviceId().orEmpty())
            .header("X-Converse-Platform", "android")
            .header("X-Converse-Client", AppInfo.getUserAgent())
            .header("x-converse-language", Locale.getDefault().toString())
            .header("x-converse-request-id", UUID.randomUUID().toString())
            .header("x-converse-app-id", AppInfo.appId)
            .header("x-converse-version", AppInfo.appVersion.orEmpty())
    }
}
