/*
 * Opens the help pages as a host would, through RalveLio.showSupportFlow, against the stub server
 * shared via SupportLayerStart. Each test that needs a session signs in by giving the same token
 * to the stub backend and to the SDK. @After resets both, because the server, the SDK instance and
 * the received event list all live for the whole process. Most tests launch the intent the SDK
 * started and drive the Compose screen, then assert on the backend's recorded requests or on
 * started intents. Another drives the view model directly and checks the events its listener
 * collects.
 */
package support.flow

import actions.ActionUiState
import android.app.Application
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.api.EndpointUrls
import app.config2.BuildEnvironment
import app.model.AuthToken
import app.service.ServiceLocator
import app.util.RalveLioEvent
import chat.ChatRequestedEvent
import chat.ConversationsRequestedEvent
import com.lanmevia.ralvelio.support.ui.RalveLioActivity
import com.lanmevia.ralvelio.support.ui.RalveLioViewModel
import com.lanmevia.ralvelio.support.ui.RalveLioViewModel.Command
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer
import stubs.server.installSupportLayer
import support.RalveLio

/** The help pages as the host opens them: RalveLio.showSupportFlow against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SupportFlowTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * These come from an object, so every support layer test in the process uses the same server,
     * backend state and event list.
     */
    private val server = SupportLayerStart.server
    private val backend = SupportLayerStart.backend
    private val received = SupportLayerStart.received

    @After
    fun signOut() {
        // Runs after every test, so a token set by one test can't make showSupportFlow succeed in
        // the next.
        RalveLio.instance.reset()
        backend.accessToken = null
    }

    private fun signIn() {
        backend.accessToken = "token-1"
        RalveLio.instance.setAccessToken(AuthToken("token-1"))
    }

    @Test
    fun showSupportFlowBeforeAnAccessTokenThrows() {
        // With no token set, showSupportFlow throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { RalveLio.instance.showSupportFlow(app) }
    }

    @Test
    fun theStartPageComesFromTheServerAndAnOptionShowsTheNextPage() {
        signIn()
        RalveLio.instance.showSupportFlow(app)
        // The SDK starts the page from the application context, so the intent is taken from the
        // application's shadow.
        val intent = checkNotNull(shadowOf(app).nextStartedActivity)
        ActivityScenario.launch<RalveLioActivity>(intent).use {
            compose.waitUntil(5_000) { idle(); compose.onAllNodes(hasText("How can we help?")).isNotEmpty() }
            compose.onNodeWithText("Payment problem").assertIsDisplayed()
            compose.onNodeWithText("My order is late").performClick()
            compose.waitUntil(5_000) { idle(); compose.onAllNodes(hasText("Your order is late")).isNotEmpty() }
            // Tapping an option sends a page request whose action is that option's action, here
            // "late_order".
            assertEquals("late_order", backend.pageRequests.last()["action"])
        }
    }

    @Test
    fun aPagesDeepLinkOpensItsAddress() {
        signIn()
        RalveLio.instance.showSupportFlow(app)
        ActivityScenario.launch<RalveLioActivity>(checkNotNull(shadowOf(app).nextStartedActivity)).use { page ->
            compose.waitUntil(5_000) { idle(); compose.onAllNodes(hasText("Payment problem")).isNotEmpty() }
            compose.onNodeWithText("Payment problem").performClick()
            compose.waitUntil(5_000) { idle(); compose.onAllNodes(hasText("Open my orders")).isNotEmpty() }
            compose.onNodeWithText("Open my orders").performClick()
            var opened: android.content.Intent? = null
            // The link's intent is started from the page activity, so that activity's shadow is
            // polled.
            compose.waitUntil(5_000) { idle(); page.onActivity { opened = shadowOf(it).nextStartedActivity }; opened != null }
            // The page's metadata goes after the link's own query.
            assertEquals(android.content.Intent.ACTION_VIEW to "app://orders?tab=recent&page=payment", opened!!.action to opened!!.dataString)
        }
    }

    @Test
    fun aPageWithASectionOfOrderItemsAndAnOrderSelectionTakesThePickedItemsToTheRefund() {
        signIn()
        RalveLio.instance.showSupportFlow(app)
        ActivityScenario.launch<RalveLioActivity>(checkNotNull(shadowOf(app).nextStartedActivity)).use {
            compose.waitUntil(5_000) { idle(); compose.onAllNodes(hasText("Items were missing")).isNotEmpty() }
            compose.onNodeWithText("Items were missing").performClick()
            compose.waitUntil(5_000) { idle(); compose.onAllNodes(hasText("What was missing?")).isNotEmpty() }
            // The items section lists the order's place before anything is picked.
            compose.onNodeWithText("Burger Place").assertIsDisplayed()
            // The refund button waits for a pick.
            assertTrue(compose.onAllNodes(hasText("Request a refund")).fetchSemanticsNodes().isEmpty())
            // The item row is found by its test tag, not its text.
            compose.onNodeWithTag("Fries").performClick()
            compose.waitUntil(5_000) { idle(); compose.onAllNodes(hasText("Request a refund")).isNotEmpty() }
            compose.onNodeWithText("Request a refund").performClick()
            compose.waitUntil(5_000) { idle(); compose.onAllNodes(hasText("Your refund is on its way.")).isNotEmpty() }
            assertEquals("refund", backend.pageRequests.last()["action"])
            // Inputs are keyed by input id; the picked item goes with quantity 1.0, a Double,
            // alongside an empty comment.
            assertEquals(mapOf("missing_items" to mapOf("order_items" to listOf(mapOf("id" to "fries", "quantity" to 1.0)), "comment" to "")), backend.pageRequests.last()["inputs"])
        }
    }

    @Test
    fun feedbackAndTheChatActionsGoOutFromThePage() = runBlocking {
        signIn()
        // The view model comes from the SDK's own Koin store, without launching a page; the loop
        // waits until it has loaded its session data.
        val viewModel = ServiceLocator.getStore().koin.get<RalveLioViewModel>()
        withTimeout(5_000) { while (viewModel.stateFlow.value.sessionData == null) { idle(); delay(20) } }
        viewModel.dispatch(Command.SubmitFeedback)
        viewModel.dispatch(Command.HandleAction(ActionUiState.ChatActionUiState("Payment problem", null), app))
        viewModel.dispatch(Command.HandleAction(ActionUiState.MyConversationsActionUiState, app))
        // Waits for all three results: feedback at the backend, plus both events in the shared
        // received list.
        withTimeout(5_000) { while (backend.feedback.isEmpty() || received.none { it is ConversationsRequestedEvent } || received.none { it is ChatRequestedEvent }) { idle(); delay(20) } }
        // Only the first and third parts of the feedback triple are compared.
        assertEquals("start" to "sent", backend.feedback.single().let { it.first to it.third })
        assertEquals("Payment problem", received.filterIsInstance<ChatRequestedEvent>().single().prefilledMessage)
        assertTrue(received.any { it is ConversationsRequestedEvent })
    }

    @Test
    fun theOutageScreenShowsTheServersState() {
        signIn()
        backend.outageState = "limited"
        // The outage screen is launched directly, and the backend's outageState decides its text:
        // "limited" shows busy with a chat button, "disabled" shows unavailable.
        val intent = android.content.Intent(app, com.lanmevia.ralvelio.outage.ui.OutageStateActivity::class.java)
        ActivityScenario.launch<android.app.Activity>(intent).use {
            compose.waitUntil(5_000) { idle(); compose.onAllNodes(hasText("Chat is busy")).isNotEmpty() }
            assertTrue(compose.onAllNodes(hasText("Chat with support")).isNotEmpty())
        }
        backend.outageState = "disabled"
        ActivityScenario.launch<android.app.Activity>(intent).use {
            compose.waitUntil(5_000) { idle(); compose.onAllNodes(hasText("Chat is not available")).isNotEmpty() }
        }
    }

    @Test
    fun aRetryAfterTheOutageStateShowedKeepsTheScreenUpWhileItLoads() {
        signIn()
        backend.outageState = "limited"
        val intent = android.content.Intent(app, com.lanmevia.ralvelio.outage.ui.OutageStateActivity::class.java)
        // Counts recorded requests to the outage endpoint, under the lock on the server's request
        // list.
        val outageRequests = { synchronized(server.requests) { server.requests.count { it.path!!.contains("outage_state") } } }
        // Counting from a baseline is needed because the shared server keeps requests from earlier
        // tests.
        val before = outageRequests()
        ActivityScenario.launch<androidx.activity.ComponentActivity>(intent).use { screen ->
            compose.waitUntil(5_000) { idle(); outageRequests() == before + 1 && compose.onAllNodes(hasText("Chat is busy")).isNotEmpty() }
            // The screen's own view model: a retry goes back to loading while the state fades out.
            screen.onActivity { androidx.lifecycle.ViewModelProvider(it)[outage.state.OutageViewModel::class.java].requestRefresh() }
            compose.waitForIdle()
            // A second request arrives after the refresh, and the busy text is still on screen.
            compose.waitUntil(5_000) { idle(); outageRequests() == before + 2 && compose.onAllNodes(hasText("Chat is busy")).isNotEmpty() }
        }
    }

    private fun idle() = ShadowLooper.idleMainLooper()
    private fun hasText(text: String) = androidx.compose.ui.test.hasText(text)
    /**
     * Turns an empty match into false instead of an assertion failure.
     */
    private fun androidx.compose.ui.test.SemanticsNodeInteractionCollection.isNotEmpty() = fetchSemanticsNodes().isNotEmpty()
}
