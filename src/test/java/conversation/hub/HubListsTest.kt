/*
 * Builds the hub's lists from what the stub server holds: the chat core, conversations over it and
 * the hub over those, with the SDK's Koin graph signed in against the core. The test makes a
 * support conversation and a peer conversation, fetches them through getConversations2 and hands
 * the result to a ConversationHubMapper built with the stored contact. It checks the open,
 * recent-resolved and older-resolved lists before and after the server resolves one.
 */
package conversation.hub

import app.chat.launcher.chatGraph
import app.chat.launcher.signIn
import app.conversation.data.ConversationRepository
import app.date.DateFormatter
import com.jaltanor.converse.feature.conversation.hub.ui.ConversationHubMapper
import contact.repository.ContactRepository
import java.util.Date
import conversation2.Conversation
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import stubs.server.ConversationState
import stubs.server.HubState
import stubs.server.StubServer
import stubs.server.installChatCore
import stubs.server.installConversations
import stubs.server.installHub

/** The hub's open, closed and archived lists, built from the server's conversations as the hub's view model builds them. */
@RunWith(RobolectricTestRunner::class)
class HubListsTest {

    private val server = StubServer().start()
    private val core = server.installChatCore()
    private val conversations = server.installConversations(ConversationState(core))
    private val hub = server.installHub(HubState(conversations))
    private val koin: Koin = chatGraph(server).also { it.signIn(core) }

    @After
    fun tearDown() {
        koin.close()
        server.stop()
    }

    @Test
    fun listsSupportAndPeerConversationsAsOpenAndMovesAResolvedOneToClosed() {
        // This date is taken before the conversations are made, and the check below also accepts
        // one formatted afterwards, so a change in the formatted value during the test still
        // passes.
        val madeAt = DateFormatter().formatDate(Date())
        val support = hub.supportConversation("ada", "How can we help?")
        val peer = hub.openConversation(hub.grant("order-7", "ada", peerName = "Courier"), "I'm outside")
        val self = runBlocking { koin.get<ContactRepository>().getStoredContact() }!!
        val mapper = koin.get<ConversationHubMapper> { parametersOf(self) }
        val repository = koin.get<ConversationRepository>()
        fun fetch() = runBlocking { repository.getConversations2().getOrThrow() }

        val open = mapper.getOpenItems(fetch())
        assertEquals(setOf(support, peer), open.map { it.id }.toSet())
        // Each row shows when its conversation was made.
        assertEquals(emptyList<String>(), open.map { it.updatedAt } - setOf(madeAt, DateFormatter().formatDate(Date())))
        val peerItem = open.filterIsInstance<Conversation.PeerToPeer>().single()
        assertEquals("Courier", peerItem.peer.name?.firstName)
        assertEquals("I'm outside", (peerItem.latestMessage as Conversation.LatestMessage.Message).text)

        // The mapper works only on the list it is given, so the resolve shows up only through a
        // fresh fetch.
        conversations.resolve(support)
        val resolved = fetch()
        assertEquals(listOf(peer), mapper.getOpenItems(resolved).map { it.id })
        assertEquals(listOf(support), mapper.getRecentResolvedItems(resolved).map { it.id })
        assertEquals(emptyList<Conversation>(), mapper.getOlderResolvedItems(resolved))
    }
}
