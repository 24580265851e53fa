/*
 * Tests ConversationViewModel built directly through a ViewModelStore on the live chat graph, with
 * a stub server that has conversations, a websocket and ratings. Each test sends through the view
 * model and drives the agent's side with backend helpers, such as reply, read, resolve and a
 * refused send. It then waits with idleUntil for uiState or eventFlow to show the result. tearDown
 * resets the read-receipt feature and clears the store, which clears the view model, before the
 * live chat graph and server are closed.
 */
package conversation.ui

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.chat.launcher.closeLiveChat
import app.chat.launcher.idleUntil
import app.chat.launcher.liveChatGraph
import app.chat.message.MessageData
import app.config.AppInfo
import app.config.ConfigKeys
import app.imagepick.ImageFiles
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.PendingAttachments
import com.jaltanor.converse.feature.conversaton.core.shared.ui.ConversationViewModel
import contact.repository.ContactRepository
import conversation.ConversationFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.robolectric.RobolectricTestRunner
import stubs.server.ConversationState
import stubs.server.StubServer
import stubs.server.installChatCore
import stubs.server.installConversations
import stubs.server.installWebSocket
import stubs.server.installRatings
import stubs.server.RatingState
import app.conversation.action.ConversationAction
import app.rating.Rating2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The conversation view model in the SDK's own Koin against the stub server: sending, the agent's side over the socket, a failed send. */
@RunWith(RobolectricTestRunner::class)
class ConversationViewModelTest {

    private val server = StubServer().start()
    private val core = server.installChatCore()
    private val backend = server.installConversations(ConversationState(core))
    private val socket = server.installWebSocket(backend)
    private val ratings = server.installRatings(RatingState(core))
    /**
     * The test owns the store, so the view model lives until tearDown clears it.
     */
    private val store = ViewModelStore()
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        koin = liveChatGraph(server, core)
    }

    @After
    fun tearDown() {
        AppInfo.setFeature(ConfigKeys.ReadReceipts, false)
        store.clear()
        koin.closeLiveChat(server)
    }

    /** The view model of a new support conversation, as the conversation screen's Koin scope builds it. */
    private fun viewModel(): ConversationViewModel {
        val self = runBlocking { koin.get<ContactRepository>().getStoredContact() }
        val factory = viewModelFactory {
            initializer {
                // PendingAttachments backed by ImageFiles and the process lifecycle owner are
                // passed here, as the screen's scope would pass them.
                ConversationViewModel(null, null, null, null, self, PendingAttachments(ImageFiles), ConversationFlow.SupportFlow, ProcessLifecycleOwner.get())
            }
        }
        // The provider keeps one instance per store and class, so a second call in the same test
        // returns the same view model.
        return ViewModelProvider(store, factory)[ConversationViewModel::class.java]
    }

    private fun until(check: () -> Boolean) = idleUntil(check)

    /**
     * Only message items count, in the order uiState lists them, which is newest first as the
     * sequence assertion shows.
     */
    private fun ConversationViewModel.bodies() = uiState.value.items.filterIsInstance<MessageData>().map { it.content }

    @Test
    fun sentMessageIsStoredAndListedAndTheAgentsReplyArrivesOverTheSocket() {
        // Read receipts are switched on before the view model is built. The test relies on them
        // for the seen check at the end.
        AppInfo.setFeature(ConfigKeys.ReadReceipts, true)
        val viewModel = viewModel()
        viewModel.sendMessage("hello")

        // The conversation exists only once the first send has created it on the server, so its id
        // is read after both conditions hold.
        until { "hello" in viewModel.bodies() && viewModel.uiState.value.conversation != null }
        val id = viewModel.uiState.value.conversation!!.id
        assertEquals(listOf("hello"), backend.messages.getValue(id).map { it["body"].asString })
        // Waiting for the channel join makes the agent's reply arrive over the socket, which the
        // receivedItemIds assertion depends on.
        until { socket.hasJoined("widget:conversations:$id") }

        val reply = backend.agentReply(id, "How can I help?")
        until { "How can I help?" in viewModel.bodies() }
        // Only a socket event puts the message's id among the received ones.
        assertTrue(reply["externalId"].asString in viewModel.uiState.value.receivedItemIds)

        // Newest first, in the order they were sent; when the agent reads, each of the contact's messages turns seen.
        viewModel.sendMessage("It is late")
        // The test waits until the server has accepted the new message, found by externalId among
        // sentItemIds, before the agent replies, so the four bodies settle in a fixed order.
        until { viewModel.uiState.value.run { items.any { it.content == "It is late" && it.externalId in sentItemIds as Set<Any?> } } }
        backend.agentReply(id, "Let me check")
        until { viewModel.bodies() == listOf("Let me check", "It is late", "How can I help?", "hello") }
        backend.agentRead(id)
        // An outgoing item counts as seen if either its id or its externalId is among seenItemIds.
        until { viewModel.uiState.value.run { items.filter { it.isOutgoing }.all { it.id in seenItemIds || it.externalId in seenItemIds as Set<Any?> } } }
    }

    @Test
    fun failedSendIsMarkedFailedAndCanBeSentAgain() {
        val viewModel = viewModel()
        // Exactly one send is refused, so the first attempt fails and the resend succeeds.
        backend.failingSends = 1
        viewModel.sendMessage("first try")

        until { viewModel.uiState.value.errorItemIds.isNotEmpty() }
        assertTrue(backend.conversations.isEmpty())

        // The single failed item's id is passed back to resend it.
        viewModel.resendMessage(viewModel.uiState.value.errorItemIds.single() as String)
        // The test waits until the body reached the server and no item is marked failed any
        // longer.
        until { backend.messages.values.flatten().any { it["body"].asString == "first try" } && viewModel.uiState.value.errorItemIds.isEmpty() }
        until { "first try" in viewModel.bodies() }
    }

    @Test
    fun resolvedConversationAsksForARatingAndThePickedOneReachesTheServer() {
        val viewModel = viewModel()
        val events = mutableListOf<Any>()
        // Collection starts before the send, so the OpenCsat event is not missed. The list is
        // guarded because the collector runs on the IO dispatcher.
        CoroutineScope(Dispatchers.IO).launch { viewModel.eventFlow.collect { synchronized(events) { events += it } } }
        viewModel.sendMessage("hello")
        until { viewModel.uiState.value.conversation != null }
        val id = viewModel.uiState.value.conversation!!.id
        // The resolve must arrive over the joined socket for the view model to ask for a rating.
        until { socket.hasJoined("widget:conversations:$id") }

        backend.resolve(id)
        until { synchronized(events) { events.any { it is ConversationAction.OpenCsat } } }
        viewModel.submitCsat(Rating2.GOOD)

        until { synchronized(ratings) { ratings.ratings[id] != null } }
        // Rating2.GOOD reaches the server as score 4.
        assertEquals(4, ratings.ratings.getValue(id).single()["score"].asInt)
    }
}
