/*
 * Runs ConversationHubViewModel from the SDK's Koin, built over StoreHolder.store, against the
 * stub server with its socket on the conversation routes. The test makes two conversations, marks
 * the process started, initializes the socket client and gets the view model with the stored
 * contact and a resumed lifecycle owner. It waits for both conversations and the lobby join, then
 * for a server-side resolve to move one conversation from the default list to CLOSED. tearDown
 * terminates the socket client and unloads conversationModule from the store's Koin, which
 * StoreHolder keeps beyond the test, and then stops the server.
 */
package conversation.hub

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.chat.launcher.chatGraph
import app.chat.launcher.idleUntil
import app.chat.launcher.signIn
import app.conversation.di.StoreHolder
import com.jaltanor.converse.feature.conversation.hub.ui.ConversationHubViewModel
import com.jaltanor.converse.feature.conversation.shared.domain.websocket.WebSocketClient
import contact.repository.ContactRepository
import converse.conversationhub.ConversationFilterType
import converse.conversationhub.ConversationHubState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import stubs.server.ConversationState
import stubs.server.HubState
import stubs.server.StubServer
import stubs.server.installChatCore
import stubs.server.installConversations
import stubs.server.installHub
import stubs.server.installWebSocket
import zalvobex.conversationModule

/** The hub's view model, built in the SDK's Koin as the hub screen builds it, against the stub server and its socket. */
@RunWith(RobolectricTestRunner::class)
class HubLiveTest {

    private val server = StubServer().start()
    private val core = server.installChatCore()
    private val conversations = server.installConversations(ConversationState(core))
    private val hub = server.installHub(HubState(conversations))
    private val socket = server.installWebSocket(conversations)
    private val koin = chatGraph(server, StoreHolder.store).also { it.signIn(core) }

    @After
    fun tearDown() {
        koin.get<WebSocketClient>().terminate()
        StoreHolder.store.koin.unloadModules(listOf(conversationModule))
        server.stop()
    }

    private fun until(check: () -> Boolean) = idleUntil(check)

    private fun ConversationHubViewModel.shown(): List<String> =
        (state.value as? ConversationHubState.SuccessState)?.conversations.orEmpty().map { it.id }

    @Test
    fun showsTheServersConversationsAndMovesOneLiveWhenTheServerResolvesIt() {
        val support = hub.supportConversation("ada", "How can we help?")
        val peer = hub.openConversation(hub.grant("order-7", "ada"), "I'm outside")
        val self = runBlocking { koin.get<ContactRepository>().getStoredContact() }!!
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.STARTED
        koin.get<WebSocketClient>().initialize()
        val screen = object : LifecycleOwner {
            // createUnsafe skips the registry's main-thread check, and the owner is resumed from
            // the start.
            override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        val viewModel = koin.get<ConversationHubViewModel> { parametersOf(self, screen) }

        until { viewModel.shown().toSet() == setOf(support, peer) }
        // The resolve happens only after the join to the lobby channel for self, so the change
        // below arrives while that channel is joined.
        until { socket.hasJoined("widget:conversations:lobby:${self.id}") }

        conversations.resolve(support)
        until { viewModel.shown() == listOf(peer) }
        // Resolved this week, so closed; archived holds those resolved over a week ago.
        viewModel.onHubTypeChanged(ConversationFilterType.CLOSED)
        until { viewModel.shown() == listOf(support) }
        viewModel.onHubTypeChanged(ConversationFilterType.ARCHIVED)
        // Nothing was resolved over a week ago, so ARCHIVED is expected to be empty.
        until { viewModel.shown().isEmpty() }
    }
}
