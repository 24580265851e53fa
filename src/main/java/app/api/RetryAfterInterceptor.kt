/*
 * Re-sends a request while its response is a retryable failure, then returns the last response
 * received, successful or not.
 */
package app.api

import app.error.ErrorReporter
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import java.net.HttpURLConnection
import kotlin.math.ceil

// Retries failed requests up to 3 times, waiting as long as the Retry-After header says (3 s by default)
internal class RetryAfterInterceptor : Interceptor {

    private companion object {
        /**
         * Only a 2xx response or one of these codes stops retrying; a 429 or 500, for example, is
         * retried.
         */
        private val nonRetryCodes: List<Int> = listOf(
            HttpURLConnection.HTTP_BAD_REQUEST,
            HttpURLConnection.HTTP_FORBIDDEN,
            HttpURLConnection.HTTP_NOT_FOUND,
        )
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)

        // The delay inside runBlocking blocks the calling thread for the whole wait.
        runBlocking {
            var tryCount = 0

            while (isRetryableResponse(response) && tryCount < 3) {
                tryCount++
                val retryDelay = parseRetryDelay(response)
                // A Retry-After above 5 seconds, such as "6" giving 6000 ms, ends retrying and
                // returns the failed response as it is.
                if (retryDelay > 5000L) break

                delay(retryDelay)
                // OkHttp needs the previous response closed before proceed is called again.
                response.close()
                response = chain.proceed(request)
            }
        }

        return response
    }

    private fun isRetryableResponse(response: Response): Boolean {
        return !response.isSuccessful && !nonRetryCodes.contains(response.code)
    }

    private fun parseRetryDelay(response: Response?): Long {
        val d: Double? = try {
            response?.header("retry-after")?.toDoubleOrNull()
        } catch (e: Throwable) {
            ErrorReporter.report(e)
            null
        }
        val retryAfter = d ?: 3.0
        // The value is read as seconds and rounded up, so "1.2" gives 2000 ms. A missing or
        // non-numeric value, such as a date, gives 3000 ms.
        return ceil(retryAfter).toLong() * 1000L
    }
}
