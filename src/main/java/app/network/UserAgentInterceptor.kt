/*
 * OkHttp interceptor that rebuilds each request with a JSON Content-Type and a User-Agent made
 * from configured version fields, Android release, device model and locale language.
 */
package app.network

import android.os.Build
import config.Configuration
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class UserAgentInterceptor(
    private val configuration: Configuration
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            request = chain
                .request()
                .addHeaders()
        )
    }

    private fun Request.addHeaders(): Request {
        return newBuilder()
            .header("Content-Type", "application/json; charset=utf-8")
            .header("User-Agent", buildUserAgent())
            .build()
    }

    private fun getDeviceLanguage(): String {
        return Locale.getDefault().language
    }

    private fun getDeviceModel(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // A null model returns "Unknown" before startsWith is reached.
        if (model == null) return "Unknown"
        // Avoids repeating the maker: manufacturer "Maker" with model "Maker X1" stays "Maker X1",
        // while model "X1" becomes "Maker X1".
        return if (model.startsWith(manufacturer)) {
            model.trim()
        } else {
            "$manufacturer $model".trim()
        }
    }

    private fun buildUserAgent(): String {
        // Missing version values fall back to "Unknown", so the header never contains the text
        // "null" for them.
        val appVersion = configuration.getAppVersion() ?: "Unknown"
        val buildNumber = configuration.getAppVersionName() ?: "Unknown"

        return "Acme/$appVersion; Build/$buildNumber; Android/${Build.VERSION.RELEASE}; ${getDeviceModel()}; ${getDeviceLanguage()}"
    }
}
