/*
 * Stand-in for the capture web module's hosting (its bridge page) and for the external links the hosted web module
 * opens: PDFs and plain pages. Part of the stub server; see StubServer.kt.
 */
package stubs.server

import okhttp3.mockwebserver.MockResponse
import okio.Buffer

/** Path of the capture web module page, as the SDK's own address names it. */
const val CAPTURE_PAGE_PATH = "/capture/core/14/bridge.html"

/**
 * The page keeps the bridge the SDK's bootstrap script talks to: `bootstrap(config)` stores the configuration and
 * reports `bootstrapComplete`, `start()` shows the module and lets the user send the module's callbacks (Finish sends
 * a text body, as the SDK reads it).
 */
private val capturePage = """
    <!DOCTYPE html><html><head><meta name="viewport" content="width=device-width"></head><body>
    <p id="state">waiting for bootstrap</p>
    <button onclick="send('analyticsSend', {event: 'button_pressed'})">Analytics</button>
    <button onclick='send("captureModuleFinish", "done")'>Finish</button>
    <button onclick="send('captureModuleError', {reason: 'cancelled'})">Error</button>
    <script>
      var config = null;
      function send(id, body) { window.bridge.context[id](body); }
      window.bridge = { context: {}, sdk: {
        bootstrap: function (c) { config = c; window.bridge.context.bootstrapComplete(); },
        start: function () {
          document.getElementById('state').textContent =
            'module ' + config.bootstrap.module.module + ', theme ' + config.bootstrap.configuration.theme.name;
        }
      } };
    </script></body></html>
""".trimIndent()

/**
 * Routes of the capture SDK: its web module page, and `/capture/links/<name>`, which answers a name ending in
 * ".pdf" with a one-page PDF showing the name and any other name with an HTML page.
 */
fun StubServer.installCapture() {
    route("GET", CAPTURE_PAGE_PATH) { _, _ -> captureHtml(capturePage) }
    route("GET", "/capture/links/([^/]+)") { _, match ->
        val name = match.groupValues[1]
        if (name.endsWith(".pdf")) {
            MockResponse().setHeader("Content-Type", "application/pdf").setBody(Buffer().write(captureLinkPdf(name)))
        } else {
            captureHtml("<!DOCTYPE html><html><body><h1>$name</h1></body></html>")
        }
    }
}

private fun captureHtml(body: String): MockResponse =
    MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(body)

/** A minimal valid PDF (one page, [text] in Helvetica), with its cross-reference table. */
fun captureLinkPdf(text: String): ByteArray {
    val content = "BT /F1 24 Tf 72 720 Td (${text.replace("(", "\\(").replace(")", "\\)")}) Tj ET"
    val objects = listOf(
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
        "<< /Length ${content.length} >>\nstream\n$content\nendstream",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
    )
    val out = StringBuilder("%PDF-1.4\n")
    val offsets = objects.mapIndexed { i, body ->
        out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") }
    }
    val xref = out.length
    out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
    out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return out.toString().toByteArray(Charsets.US_ASCII)
}
