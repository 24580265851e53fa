/*
 * Runs HostedWebModuleExternalLinkRepositoryImpl with a plain OkHttpClient against a stub server
 * that serves the capture routes; fetch builds a link under capture/links/ and blocks on the
 * suspend call. A PDF answer must come back as a script line that carries its bytes in Base64. Any
 * other answer must come back as UrlSuccess, and a stopped server as a failure with a fixed
 * message.
 */
package com.ixsafen.hosted.web.module.externallink

import android.util.Base64
import java.net.URL
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import stubs.server.captureLinkPdf
import stubs.server.installCapture

@RunWith(RobolectricTestRunner::class)
class HostedWebModuleExternalLinkRepositoryImplTest {

    private val server = StubServer().apply { installCapture() }.start()
    private val repository = HostedWebModuleExternalLinkRepositoryImpl(OkHttpClient())

    @After
    fun stop() = server.stop()

    private fun fetch(name: String) = runBlocking { repository.fetchExternalLink(URL(server.baseUrl + "capture/links/" + name)) }

    @Test
    fun pdfAnswerBecomesThePageScriptAndAnyOtherAnswerAPlainLink() {
        // NO_WRAP keeps the Base64 on one line, since it has to sit inside one single-quoted
        // script string.
        val pdf = Base64.encodeToString(captureLinkPdf("guide.pdf"), Base64.NO_WRAP)
        assertEquals(
            Result.success(HostedWebModuleExternalLinkFetchResult.PdfSuccess("var pdfBase64 = '$pdf';loadPDF('cors');")),
            fetch("guide.pdf"),
        )
        assertEquals(Result.success(HostedWebModuleExternalLinkFetchResult.UrlSuccess), fetch("terms"))
    }

    @Test
    fun unreachableLinkIsAFailure() {
        server.stop()
        assertEquals("Failed to retrieve PDF bytes", fetch("guide.pdf").exceptionOrNull()?.message)
    }
}
