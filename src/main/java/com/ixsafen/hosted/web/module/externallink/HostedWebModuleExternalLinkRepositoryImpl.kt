/*
 * Fetches a URL with OkHttp and turns the response into a result. A PDF response becomes a
 * JavaScript snippet that carries the PDF. Any other content type becomes a marker with no data.
 * The asynchronous enqueue callback becomes a suspending call because onFailure or onResponse
 * resumes the cancellable continuation. Network errors and unreadable PDF bodies come back as
 * Result failures instead of thrown exceptions.
 */
package com.ixsafen.hosted.web.module.externallink

import android.util.Base64
import okhttp3.Callback
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.URL
import kotlin.coroutines.resume

class HostedWebModuleExternalLinkRepositoryImpl(
    private val okHttpClient: OkHttpClient
) : HostedWebModuleExternalLinkRepository {

    override suspend fun fetchExternalLink(url: URL): Result<HostedWebModuleExternalLinkFetchResult> =
        suspendCancellableCoroutine { continuation ->
            val request = Request.Builder().url(url).build()

            okHttpClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // The caught exception is not passed on, so callers see only this generic
                    // IOException.
                    continuation.resume(Result.failure(IOException("Failed to retrieve PDF bytes")))
                }

                override fun onResponse(call: Call, response: Response) {
                    val contentType = response.header("Content-Type") ?: ""
                    // This is a substring match, so a type such as application/pdf qualifies. A
                    // missing header becomes an empty string and takes the non-PDF branch.
                    val isPdf = contentType.contains("pdf")

                    if (isPdf) {
                        // A read error or a missing body both end up as null and then as a
                        // failure.
                        val pdfBytes = try {
                            response.body?.bytes()
                        } catch (e: IOException) {
                            null
                        }

                        if (pdfBytes != null) {
                            // Hands the PDF to the page's loadPDF script as base64
                            val encodedPbfBytes = Base64.encodeToString(pdfBytes, Base64.NO_WRAP)
                            // Base64 output has no quotes or line breaks, so it fits inside the
                            // single-quoted literal.
                            val loadPdfJs = "var pdfBase64 = '$encodedPbfBytes';" + "loadPDF('cors');"
                            continuation.resume(Result.success(HostedWebModuleExternalLinkFetchResult.PdfSuccess(loadPdfJs)))
                        } else {
                            continuation.resume(Result.failure(IOException("Failed to retrieve PDF bytes")))
                        }
                    } else {
                        // The body of a non-PDF response is never read, so the response is closed
                        // here.
                        response.close()
                        continuation.resume(Result.success(HostedWebModuleExternalLinkFetchResult.UrlSuccess))
                    }
                }
            })

            continuation.invokeOnCancellation {
                // This cancels every call on the client's dispatcher, not just the call enqueued
                // above.
                okHttpClient.dispatcher.cancelAll()
            }
        }
}
