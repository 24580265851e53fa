/*
 * Tests PeerToPeerManager, the grant watcher, against a stub server that has the chat core, the
 * conversation backend and the hub installed. The hub is layered on the conversation state, so
 * conversations opened through the hub are the backend's own. The graph is built and signed in
 * while the test instance is constructed. Statuses are observed through an EventDispatcher
 * listener that feeds a queue, and next() drains that queue while running the main looper.
 * tearDown stops the watcher before Koin and the server close.
 */
package conversation.p2p

import android.os.Looper
import app.chat.launcher.chatGraph
import app.chat.launcher.signIn
import chat.events.ChatEventNotification
import com.jaltanor.converse.core.contact.data.ContactEntity
import com.jaltanor.converse.feature.conversation.shared.data.p2p.ConversationGrant
import com.jaltanor.converse.feature.conversaton.core.p2p.domain.PeerToPeerManager
import events.ChatEvent
import events.ChatEventListener
import events.EventDispatcher
import java.util.concurrent.CompletableFuture
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ConversationState
import stubs.server.HubState
import stubs.server.StubServer
import stubs.server.installChatCore
import stubs.server.installConversations
import stubs.server.installHub

/** The grant watcher polls the server's conversation grants and reports their statuses to the host's listener. */
@RunWith(RobolectricTestRunner::class)
class GrantWatcherTest {

    private val server = StubServer().start()
    private val core = server.installChatCore()
    /**
     * The hub wraps the same ConversationState the backend uses, so openConversation below creates
     * real backend conversations.
     */
    private val hub = server.installHub(HubState(server.installConversations(ConversationState(core))))
    private val koin: Koin = chatGraph(server).also { it.signIn(core) }

    @After
    fun tearDown() {
        // Watching is switched off first, so it does not go on using the graph and server closed
        // on the next lines.
        koin.get<PeerToPeerManager>().setStarted(false)
        koin.close()
        server.stop()
    }

    /**
     * Each of up to 1000 rounds runs pending main-looper work, where Robolectric holds posted
     * events, then polls the queue and sleeps 10 ms. After about ten seconds with no event it
     * fails.
     */
    private fun LinkedBlockingQueue<ChatEventNotification>.next(): ChatEventNotification {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            poll()?.let { return it }
            Thread.sleep(10)
        }
        error("no grant event")
    }

    @Test
    fun reportsAGrantTheServerActivatesWhenWatchingStartsAgain() {
        // A grant created without a status is reported as "inactive", as the first assertion
        // shows.
        val grant = hub.grant("order-7", "ada")
        val events = LinkedBlockingQueue<ChatEventNotification>()
        koin.get<EventDispatcher>().addListener(object : ChatEventListener {
            override fun onEvent(event: ChatEvent) { if (event is ChatEventNotification) events += event }
        })
        val watcher = koin.get<PeerToPeerManager>()

        watcher.setStarted(true)
        assertEquals(ChatEventNotification("order-7", "inactive"), events.next())

        watcher.setStarted(false)
        hub.setStatus(grant, "active")
        // Events queued before the restart are dropped, so next() can only return what the
        // restarted watcher reports.
        events.clear()
        watcher.setStarted(true)
        assertEquals(ChatEventNotification("order-7", "active"), events.next())
    }

    @Test
    fun findsTheGrantAndPeerOfAConversationAndNoneForAnUnknownOne() {
        // The grant is active and names its peer, so the lookup below can return that peer's name.
        val grant = hub.grant("order-8", "ada", peerName = "Courier", status = "active")
        val conversationId = hub.openConversation(grant, "I'm outside")
        val watcher = koin.get<PeerToPeerManager>()
        // Turns the callback API into a future and waits up to 30 seconds for it. getOrThrow
        // rethrows a failed Result, and a null value means the conversation has no grant.
        fun lookUp(id: String) = CompletableFuture<Result<Pair<ConversationGrant, ContactEntity>?>>()
            .also { done -> watcher.fetchGrantForConversation(id) { done.complete(it) } }.get(30, TimeUnit.SECONDS).getOrThrow()

        val (found, peer) = lookUp(conversationId)!!
        assertEquals("order-8", found.referenceId)
        assertEquals("Courier", peer.name?.firstName)
        // An unknown conversation id completes with success and null, not with a failure.
        assertNull(lookUp("no-such-conversation"))
    }
}
