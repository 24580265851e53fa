/*
 * Opens the chat screens outside the conversation with the intents the SDK's own builders make, in
 * the SDK's Koin graph over a stub server with the chat core and screen routes installed. Each
 * test launches its activity through ActivityScenario and drives its Compose content through the
 * empty compose rule. The tests that need an account sign in on the graph first. State that
 * changes asynchronously is polled in short sleeps, idling the main looper where the view model
 * works on it.
 */
package screens

import android.app.Application
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import app.chat.launcher.chatGraph
import app.conversation.di.StoreHolder
import com.jaltanor.converse.feature.error.ui.ErrorActivity
import com.jaltanor.converse.feature.image.list.ui.ImageListActivity
import com.jaltanor.converse.feature.image.preview.ui.ImagePreviewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer
import zalvobex.conversationModule
import stubs.server.installChatCore
import stubs.server.installScreens
import app.chat.launcher.signIn
import app.chat.launcher.DeviceTokenRegistrar
import contact.repository.ContactRepository
import kotlinx.coroutines.runBlocking
import app.conversation3.ConversationItem
import app.devicetoken.DeviceTokenViewModel
import app.devicetoken.state.UiState
import android.net.Uri
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import com.jaltanor.converse.feature.degraded.ui.DegradedExperienceActivity
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper
import app.type.AppType
import com.jaltanor.converse.feature.conversation.shared.data.p2p.ConversationGrant
import com.jaltanor.converse.feature.reporting.ui.ConversationReportingActivity

/** The chat screens other than the conversation, opened with the intents the SDK builds, in the SDK's own Koin. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ChatScreensTest {
    /**
     * An empty rule, since the activities launched by ActivityScenario host their own Compose
     * content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = StubServer().start()
    private val core = server.installChatCore()
    /**
     * Holds the complaints the server receives, read after the report is submitted.
     */
    private val complaints = server.installScreens()
    private val koin = chatGraph(server, StoreHolder.store)

    /** The SDK's Koin outlives the test; its modules go, so the next test's singletons are built afresh. */
    @After
    fun stop() {
        StoreHolder.store.koin.unloadModules(listOf(conversationModule))
        server.stop()
    }

    @Test
    fun errorScreenShows() {
        ActivityScenario.launch<ErrorActivity>(ErrorActivity.createIntent(app)).use {
            compose.onNodeWithText("Something went wrong").assertIsDisplayed()
        }
    }

    @Test
    fun imageListOpensThePreviewOfTheTappedImage() {
        val urls = listOf(server.baseUrl + "images/a.jpg", server.baseUrl + "images/b.jpg")
        val preview = ActivityScenario.launch<ImageListActivity>(ImageListActivity.createIntent(app, urls)).use { scenario ->
            compose.onAllNodesWithContentDescription("Open image")[1].performClick()
            var next: android.content.Intent? = null
            // Robolectric records startActivity instead of launching, so the preview intent is
            // read from the activity's shadow and launched separately after the list scenario
            // closes.
            scenario.onActivity { next = shadowOf(it).nextStartedActivity }
            checkNotNull(next)
        }
        assertEquals(ImagePreviewActivity::class.java.name, preview.component?.className)
        ActivityScenario.launch<ImagePreviewActivity>(preview).use {
            compose.onNodeWithContentDescription("Full image preview").assertIsDisplayed()
        }
    }

    @Test
    fun degradedScreenLoadsTheWebChatPageWithTheContactsToken() {
        koin.signIn(core)
        koin.get<DeviceTokenRegistrar>().registerDeviceToken("push-token-1")
        val contacts = koin.get<ContactRepository>()
        // Polls up to 100 times, 50 ms apart, until the registered token is stored, so the
        // screen's view model finds it.
        for (i in 0 until 100) if (runBlocking { contacts.getStoredDeviceToken() } == null) Thread.sleep(50)
        val intent = DegradedExperienceActivity.createIntent(app, ConversationItem.ConversationList)
        ActivityScenario.launch<DegradedExperienceActivity>(intent).use { scenario ->
            var state: UiState = UiState.Loading
            // Up to 100 rounds: idle the main looper so the view model's work progresses, then
            // read its state until it leaves Loading.
            for (i in 0 until 100) {
                ShadowLooper.idleMainLooper()
                scenario.onActivity { state = ViewModelProvider(it)[DeviceTokenViewModel::class.java].state.value }
                if (state !is UiState.Loading) break
                Thread.sleep(50)
            }
            compose.waitForIdle()
            // Throws ClassCastException if the state is anything but Ready, including Loading
            // after the polling runs out.
            val ready = state as UiState.Ready
            assertTrue(ready.url, ready.url.startsWith(server.baseUrl + "en/converse-webview/app-1?"))
            assertTrue(ready.url.contains("view=conversation-list"))
            assertTrue(ready.deviceToken.orEmpty(), ready.deviceToken.orEmpty().contains("\"payload\":\"push-token-1\""))
            scenario.onActivity {
                val webView = checkNotNull(findWebView(it.window.decorView))
                assertEquals(ready.url, shadowOf(webView).lastLoadedUrl)
                // The test account answers the page's own host only.
                val answered = mutableListOf<String?>()
                // Each call gets a fresh handler that records the username given to proceed, or
                // null on cancel.
                fun handler() = object : HttpAuthHandler() {
                    override fun proceed(username: String?, password: String?) { answered += username }
                    override fun cancel() { answered += null }
                }
                shadowOf(webView).webViewClient.onReceivedHttpAuthRequest(webView, handler(), "elsewhere.example", "area")
                shadowOf(webView).webViewClient.onReceivedHttpAuthRequest(webView, handler(), Uri.parse(ready.url).host, "area")
                // Entries follow call order: the foreign host is cancelled, the page's own host
                // proceeds with the test account.
                assertEquals(listOf(null, "example-user"), answered)
            }
        }
    }

    /**
     * Depth-first search of the view tree, returning the first WebView found.
     */
    private fun findWebView(view: android.view.View): WebView? = when (view) {
        is WebView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
    @Test
    fun reportOfAPeerReachesTheServer() {
        koin.signIn(core)
        val grant = ConversationGrant("order-7:courier", "active", "conv-9", emptyList())
        val intent = ConversationReportingActivity.newIntent(app, grant, AppType.Courier)
        ActivityScenario.launch<ConversationReportingActivity>(intent).use {
            compose.onNodeWithText("Abusive language", substring = true).performClick()
            compose.onNodeWithText("Submit report").performClick()
            // Waits up to 5 seconds for the server to record the complaint, then for the "Got it"
            // confirmation.
            for (i in 0 until 100) if (complaints.isEmpty()) Thread.sleep(50)
            compose.waitUntil(5_000) { compose.onAllNodesWithText("Got it").fetchSemanticsNodes().isNotEmpty() }
        }
        // single() fails on zero or several complaints.
        val complaint = complaints.single()
        assertEquals("conv-9", complaint.conversationId)
        assertEquals(false, complaint.blockPeer)
        // The expected purchaseId "order-7" is the grant's first field, "order-7:courier", up to
        // its colon.
        assertTrue(complaint.body, complaint.body.contains("\"reason\":\"abusive-language\"") && complaint.body.contains("\"purchaseId\":\"order-7\""))
    }
}
