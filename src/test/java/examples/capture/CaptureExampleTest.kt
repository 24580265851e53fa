/*
 * Drives the capture example host under Robolectric against a stub server that serves the capture
 * page, and checks what its web module loads, injects into the page and hands to its JavaScript
 * bridge. openWebModule starts the activity with the page URL and a token as intent extras and
 * returns the WebView with its Robolectric shadow. The first test calls the WebViewClient's
 * onPageFinished by hand and parses the script it evaluates. The second calls the listener
 * registered as callbackHandler directly and reads what it did from the messages a planted Timber
 * tree collects in logs.
 */
package examples.capture

import android.content.Intent
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.ui.webview.IxsafenWebViewListener
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView
import stubs.server.CAPTURE_PAGE_PATH
import stubs.server.StubServer
import stubs.server.installCapture
import timber.log.Timber

/** Runs the capture example host against the stub server: the web module screen, its bootstrap and its JS bridge. */
@RunWith(RobolectricTestRunner::class)
class CaptureExampleTest {

    /**
     * Built with the capture routes and started as the instance is constructed; JUnit makes a new
     * instance per test, so each test has its own server, stopped in tearDown.
     */
    private val server = StubServer().apply { installCapture() }.start()
    private val logs = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            logs += message
        }
    }

    /**
     * Timber trees are process-wide, so planting per test and uprooting after keeps each test's
     * messages in its own list.
     */
    @Before
    fun plant() = Timber.plant(tree)

    @After
    fun tearDown() {
        Timber.uproot(tree)
        server.stop()
    }

    private fun openWebModule(): Pair<WebView, ShadowWebView> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), CaptureExampleActivity::class.java)
            .putExtra(CaptureExampleActivity.EXTRA_PAGE_URL, server.baseUrl.trimEnd('/') + CAPTURE_PAGE_PATH)
            .putExtra(CaptureExampleActivity.EXTRA_TOKEN, "sdk-token-1")
        // setup() runs the activity through create, start and resume, and onCreate adds the
        // fragment with commitNow, so the WebView exists once get() returns.
        val activity = Robolectric.buildActivity(CaptureExampleActivity::class.java, intent).setup().get()
        val webView = checkNotNull(activity.findViewById<WebView>(R.id.ixsafenWebView))
        return webView to shadowOf(webView)
    }

    @Test
    fun webModuleLoadsThePageFromItsConfigurationAndInjectsTheBootstrapScript() {
        val (webView, shadow) = openWebModule()
        // The page URL given as an extra reaches loadUrl unchanged.
        assertEquals(server.baseUrl.trimEnd('/') + CAPTURE_PAGE_PATH, shadow.lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)

        // A page of another origin that the view goes on to never gets the token-bearing script.
        shadow.webViewClient.onPageFinished(webView, "https://elsewhere.example/page")
        // Still null means the script was never evaluated for the foreign page.
        assertNull(shadow.lastEvaluatedJavascript)
        shadow.webViewClient.onPageFinished(webView, shadow.lastLoadedUrl)
        val script = shadow.lastEvaluatedJavascript
        // Each pair is a context callback id and the listener method it must forward to; the regex
        // asks for the assignment, one more statement, then the call on callbackHandler.
        listOf("captureModuleFinish" to "postCaptureModuleFinishMessage", "analyticsSend" to "postAnalyticsMessage",
            "captureModuleError" to "postCaptureModuleErrorMessage", "navigationBack" to "postMessage").forEach { (id, method) ->
            assertTrue(script, Regex("window\\.bridge\\.context\\.$id = [^;]*;[^;]*;\\s*window\\.callbackHandler\\.$method\\(")
                .containsMatchIn(script))
        }
        assertTrue(script.contains("window.bridge.context.bootstrapComplete = () => window.bridge.sdk.start();"))
        // The bootstrap JSON is cut out between "window.bridge.sdk.bootstrap(" and the last ");"
        // of the script, so it parses only when that call closes the script.
        val config = Json.parseToJsonElement(script.substringAfter("window.bridge.sdk.bootstrap(").substringBeforeLast(");"))
        val bootstrap = config.jsonObject.getValue("bootstrap").jsonObject
        assertEquals("sdk-token-1", bootstrap.field("clientConfiguration", "token"))
        assertEquals("dark", bootstrap.getValue("configuration").jsonObject.field("theme", "name"))
        assertEquals("document", bootstrap.field("module", "module"))
        assertEquals("hosted", bootstrap.field("module", "type"))
        assertEquals("android", config.jsonObject.field("context", "platform"))
    }

    @Test
    fun eachBridgeCallReachesTheListenerAndIsParsed() {
        val (_, shadow) = openWebModule()
        val bridge = shadow.getJavascriptInterface("callbackHandler") as IxsafenWebViewListener

        // Passing logs.toString() as the message shows every collected log line when an assertion
        // fails.
        bridge.postAnalyticsMessage("""{"type":"analyticsSend","body":{"event":"button_pressed"}}""")
        assertTrue(logs.toString(), "Received analytics data -> event : button_pressed" in logs)

        bridge.postCaptureModuleErrorMessage("""{"type":"captureModuleError","body":{"reason":"cancelled"}}""")
        assertTrue(logs.toString(), "Received captureModuleError data -> reason : cancelled" in logs)

        bridge.postMessage("""{"type":"navigationBack","body":null}""")
        // Only the unknown type may produce an "unknown callback" line, so navigationBack with a
        // null body counts as handled.
        bridge.postMessage("""{"type":"somethingNew","body":"x"}""")
        assertEquals(listOf("Received unknown callback: somethingNew from the CaptureSDK, payload: x"),
            logs.filter { it.startsWith("Received unknown callback") })

        // Cleared so the checks below see only what the Finish messages log.
        logs.clear()
        // The page's Finish pressed: the bootstrap script's handler posts {type, body} with the body the button sends.
        val page = java.net.URL(server.baseUrl.trimEnd('/') + CAPTURE_PAGE_PATH).readText()
        // The lazy group takes the second argument of the send call in the button labelled Finish,
        // which the expected log shows to be the string "done".
        val body = Regex("""send\(["']captureModuleFinish["'], (.*?)\)["']>Finish""").find(page)!!.groupValues[1]
        bridge.postCaptureModuleFinishMessage("""{"type":"captureModuleFinish","body":$body}""")
        assertTrue(logs.toString(), "Received data from the CaptureSDK captureModuleFinish: {\"type\":\"captureModuleFinish\",\"body\":\"done\"}" in logs)
        assertFalse(logs.toString(), logs.any { "Error deserializing" in it })
        // Text that is not JSON is logged as a deserializing error rather than thrown.
        bridge.postCaptureModuleFinishMessage("not json")
        assertTrue(logs.toString(), logs.any { it.startsWith("Received captureSdkModuleFinish data from the CaptureSDK - Error deserializing") })
    }

    /**
     * getValue throws when a section or field is absent, so a missing key fails the test; content
     * gives the primitive without JSON quotes.
     */
    private fun JsonObject.field(section: String, name: String) =
        getValue(section).jsonObject.getValue(name).jsonPrimitive.content
}
