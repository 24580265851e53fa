package conversation.realtime

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.chat.launcher.chatGraph
import app.chat.launcher.idleUntil
import app.chat.launcher.signIn
import com.jaltanor.converse.feature.conversation.shared.data.message.FromTo
import com.jaltanor.converse.feature.conversation.shared.data.message.MessageEntity
import com.jaltanor.converse.feature.conversation.shared.domain.websocket.WebSocketClient
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.ConversationEvent
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.WebsocketDelegate
import app.messagequeue.MessageQueueParams
import conversation.ConversationFlow
import conversation.message.MessageSender
import conversation.message.MessageSendingTest
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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

/** The realtime client and the websocket delegate against the stub server's Phoenix-protocol socket. */
@RunWith(RobolectricTestRunner::class)
class RealtimeTest {

    private val server = StubServer().start()
    private val core = server.installChatCore()
    private val backend = server.installConversations(ConversationState(core))
    private val socket = server.installWebSocket(backend)
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        koin = chatGraph(server)
        koin.signIn(core)
    }

    @After
    fun tearDown() {
        koin.get<WebSocketClient>().terminate()
        koin.close()
        server.stop()
    }

    private fun until(check: () -> Boolean) = idleUntil(check)

    /** A conversation the contact opened with a first message, the app in the foreground and the socket started. */
    private fun openConversation(startSocket: Boolean = true): String {
        val contact = core.contactOfUser.getValue("ada")
        val message = MessageEntity.createNew(UUID.randomUUID().toString(), UUID.randomUUID().toString(), UUID.randomUUID().toString(), "", FromTo(contact, "contact"), "hello", null)
        val sender = koin.get<MessageSender>().also { runBlocking { it.bind(null, MessageSendingTest.Recorder()) } }
        runBlocking { sender.sendMessage(message, MessageQueueParams(null, ConversationFlow.SupportFlow, null, null, null, null)) }
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.STARTED
        if (startSocket) koin.get<WebSocketClient>().initialize()
        return backend.conversations.keys.single()
    }

    @Test
    fun agentEventsArriveOverTheSocket() {
        val id = openConversation()
        val delegate = koin.get<WebsocketDelegate>()
        val events = mutableListOf<ConversationEvent>()
        CoroutineScope(Dispatchers.IO).launch { delegate.messageEventsFlow.collect { synchronized(events) { events += it } } }
        // A sync under way when the reply comes may put back the list it fetched, without the reply (the view model
        // merges by id, so it keeps the reply), so the replies are taken as the state shows them.
        val replies = mutableListOf<MessageEntity>()
        val names = mutableSetOf<String?>()
        CoroutineScope(Dispatchers.IO).launch { delegate.state.collect { s -> synchronized(replies) { replies += s.messages.filter { it.body == "How can I help?" }; names += s.users.map { it.name?.firstName } } } }
        delegate.connect(id)
        until { socket.hasJoined("widget:conversations:$id") }

        val reply = backend.agentReply(id, "How can I help?")
        // Only a socket event puts the message's id among the received ones; a sync would not.
        until { reply["externalId"].asString in delegate.state.value.receivedMessages }
        until { synchronized(replies) { replies.isNotEmpty() } }
        assertEquals("user", synchronized(replies) { replies.first() }.from.type)
        // An agent the conversation is assigned to is looked up with the name the backend holds.
        backend.assign(id, backend.agent("Maya"))
        until { synchronized(replies) { "Maya" in names } }

        backend.agentRead(id)
        backend.resolve(id)
        until { delegate.state.value.conversationStatus?.status == "resolved" }
        // The delegate emits each event from its own coroutine, so the read and resolved events may come in either order.
        until { synchronized(events) { events.any { it is ConversationEvent.ConversationResolvedEvent } && events.any { it is ConversationEvent.MessagesReadEvent } } }
        val read = synchronized(events) { events.filterIsInstance<ConversationEvent.MessagesReadEvent>() }.single()
        assertEquals("agent-1", read.readBy.id)

        delegate.disconnect()
        until { !socket.hasJoined("widget:conversations:$id") }
    }

    @Test
    fun withTheSocketClosedMessagesArriveBySync() {
        val id = openConversation(startSocket = false)
        val delegate = koin.get<WebsocketDelegate>()
        delegate.connect(id)

        val reply = backend.agentReply(id, "Still there?")
        until { delegate.state.value.messages.any { it.id == reply["id"].asString } }
        assertTrue(delegate.state.value.receivedMessages.isEmpty())
        delegate.disconnect()
    }
}
