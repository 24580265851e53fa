/*
 * Runs Compose UI tests of PeerToPeerActivity on the live chat graph, with a stub server that has
 * conversations, the hub and a websocket. Each test first creates a grant in the hub. It then
 * starts the watcher, waits until the watcher holds that grant, and asks ChatLauncher for the
 * launch parameters. Those parameters go into the intent that ActivityScenario launches. Message
 * bubbles are found by a test tag equal to their text. tearDown stops the watcher before
 * closeLiveChat shuts the graph and server.
 */
package conversation.p2p

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.chat.launcher.ChatLauncher
import app.chat.launcher.closeLiveChat
import app.chat.launcher.liveChatGraph
import app.chat.launcher.waitFor
import com.jaltanor.converse.feature.conversaton.core.p2p.domain.PeerToPeerManager
import com.jaltanor.converse.feature.conversaton.core.p2p.ui.PeerToPeerActivity
import java.util.concurrent.CompletableFuture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.robolectric.RobolectricTestRunner
import p2p.PeerToPeerActivityParams
import stubs.server.ConversationState
import stubs.server.HubState
import stubs.server.StubServer
import stubs.server.installChatCore
import stubs.server.installConversations
import stubs.server.courierAppId
import stubs.server.installHub
import stubs.server.installWebSocket

/** A peer-to-peer conversation opened by its reference through the launcher, as the host's call does, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class PeerToPeerScreenTest {

    /**
     * An empty rule is used because each test launches its own activity through ActivityScenario.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StubServer().start()
    private val core = server.installChatCore()
    private val backend = server.installConversations(ConversationState(core))
    private val hub = server.installHub(HubState(backend))
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        // The websocket endpoint is installed before liveChatGraph builds the graph against the
        // server.
        server.installWebSocket(backend)
        koin = liveChatGraph(server, core)
    }

    @After
    fun tearDown() {
        koin.get<PeerToPeerManager>().setStarted(false)
        koin.closeLiveChat(server)
    }

    private fun until(check: () -> Boolean) = compose.waitFor(check)

    /** Opens [referenceId] as the host's call does once the grant watcher has its grant; the parameters the screen starts with. */
    private fun open(referenceId: String): PeerToPeerActivityParams {
        koin.get<PeerToPeerManager>().setStarted(true)
        // showPeerToPeerChat throws IllegalStateException for a reference without a grant, as the
        // last test shows, so the launcher is only called once the watcher has loaded it.
        until { koin.get<PeerToPeerManager>().getGrantWithContact(referenceId) != null }
        var started: PeerToPeerActivityParams? = null
        // The first lambda receives the screen's parameters. Reaching the second one fails the
        // test.
        koin.get<ChatLauncher>().showPeerToPeerChat(referenceId, { started = it }, { error("error screen") })
        until { started != null }
        return started!!
    }

    /**
     * Messages are found by test tag rather than text, matching the tag the screen gives each
     * message.
     */
    private fun shown(text: String) = compose.onAllNodesWithTag(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun showsThePeersMessages() {
        // A peer with the courier's app id is what brings up the courier quick messages checked in
        // the next test.
        hub.openConversation(hub.grant("order-1", "ada", status = "active", peerAppId = courierAppId), "I'm outside")
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<PeerToPeerActivity>(PeerToPeerActivity.createIntent(context, open("order-1"))).use {
            until { shown("I'm outside") }
        }
    }

    @Test
    fun aNewConversationOffersTheCourierQuickMessagesAndSendsThePickedOne() {
        // The grant has no conversation yet, so the screen starts empty and the first message
        // opens one.
        hub.grant("order-2", "ada", status = "active", peerAppId = courierAppId)
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<PeerToPeerActivity>(PeerToPeerActivity.createIntent(context, open("order-2"))).use {
            until { compose.onAllNodesWithText("When will you arrive?").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("When will you arrive?").performClick()
            // The test waits for both the bubble on screen and a contact2contact conversation on
            // the backend before reading the backend.
            until { shown("When will you arrive?") && backend.conversations.values.any { it["type"].asString == "contact2contact" } }
            val id = backend.conversations.values.single { it["type"].asString == "contact2contact" }["id"].asString
            assertEquals("When will you arrive?", backend.messages.getValue(id).single()["body"].asString)
            // The grant names the conversation its first message opened.
            val grant = CompletableFuture<String?>()
            // The lookup goes from the new conversation id back to its grant's reference.
            koin.get<PeerToPeerManager>().fetchGrantForConversation(id) { grant.complete(it.getOrThrow()?.first?.referenceId) }
            until { grant.isDone }
            assertEquals("order-2", grant.get())
        }
    }

    @Test
    fun aReferenceWithNoGrantStartsNoScreen() {
        var started = false
        // The launcher throws synchronously here. The watcher was never started in this test, so
        // there is no grant to find.
        assertThrows(IllegalStateException::class.java) {
            koin.get<ChatLauncher>().showPeerToPeerChat("no-such-order", { started = true }, { started = true })
        }
        // Neither the start lambda nor the error lambda ran before the exception.
        assertTrue(!started)
    }
}
