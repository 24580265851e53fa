/*
 * Drives message sending end to end under Robolectric. Each test builds the chat Koin graph
 * against its own freshly started stub server, signs the user "ada" in, and binds a MessageSender
 * to a Recorder callback. It then checks three things: what the stub backend holds, what the
 * repositories list, and what the callback recorded. Failures are injected through the backend's
 * failingSends and failingUploads counters, and recovery is checked with resend. The read-receipt
 * test switches on a process-wide AppInfo feature, which tearDown switches off again so that later
 * tests start without it.
 */
package conversation.message

import app.chat.launcher.chatGraph
import app.chat.launcher.signIn
import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.api.EndpointUrls
import app.chat.MessageRepository
import app.chat.launcher.DeviceTokenRegistrar
import app.chat.message.MessageDataMapper
import app.config.AppInfo
import app.config.ConfigKeys
import app.config2.BuildEnvironment
import app.conversation.data.ConversationRepository
import app.di.ApplicationModule
import app.messagequeue.MessageQueueParams
import app.setup.ModuleInstaller
import com.jaltanor.converse.feature.conversation.shared.data.conversation.ConversationEntity
import com.jaltanor.converse.feature.conversation.shared.data.message.FromTo
import com.jaltanor.converse.feature.conversation.shared.data.message.MessageAttachment
import com.jaltanor.converse.feature.conversation.shared.data.message.MessageEntity
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.ReadReceiptDelegate
import contact.repository.ContactRepository
import conversation.ConversationFlow
import conversation.ConversationId
import java.io.File
import java.util.UUID
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import stubs.server.ConversationState
import stubs.server.StubServer
import stubs.server.installChatCore
import stubs.server.installConversations
import zalvobex.conversationModule

/** Sending through the SDK's MessageSender and the read receipts through ReadReceiptDelegate, through the SDK's Koin graph against the stub server. */
@RunWith(RobolectricTestRunner::class)
class MessageSendingTest {

    /**
     * JUnit builds a new instance for each test method, so these fields give every test its own
     * started server, chat core and conversation backend. The backend's ConversationState wraps
     * the same core that signIn uses.
     */
    private val server = StubServer().start()
    private val core = server.installChatCore()
    private val backend = server.installConversations(ConversationState(core))
    private lateinit var koin: Koin
    private val callback = Recorder()

    /**
     * Collects every callback into plain lists, so assertions read them after the runBlocking
     * calls that produced them have returned. Loaded-message callbacks are ignored.
     */
    class Recorder : MessageCallback {
        val created = mutableListOf<Pair<ConversationEntity, MessageEntity>>()
        val sent = mutableListOf<MessageEntity>()
        val failed = mutableListOf<MessageEntity>()
        override fun onMessagesLoaded(conversationId: ConversationId, messages: List<MessageEntity>) = Unit
        override fun onMessageFailed(messageEntity: MessageEntity) { failed += messageEntity }
        override fun onMessageSent(messageEntity: MessageEntity) { sent += messageEntity }
        override suspend fun onConversationCreated(conversation: ConversationEntity, message: MessageEntity) { created += conversation to message }
    }

    @Before
    fun setUp() {
        // The graph must exist before signIn, and both must run before any sender is fetched,
        // because newMessage looks up the contact that signIn registers.
        koin = chatGraph(server)
        koin.signIn(core)
    }

    @After
    fun tearDown() {
        // The feature is a global setting that outlives the Koin graph, so it is reset here rather
        // than left on for the next test.
        AppInfo.setFeature(ConfigKeys.ReadReceipts, false)
        // Koin is closed before the server stops, so nothing in the graph is left pointing at a
        // stopped server.
        koin.close()
        server.stop()
    }

    /**
     * getValue throws if signIn has not registered a contact for "ada", so this only works after
     * setUp.
     */
    private fun contactId() = core.contactOfUser.getValue("ada")

    /**
     * Fresh UUIDs for the idempotency key, id and externalId keep every message distinct. The
     * empty conversationId default is used for a message that opens a new conversation. The sender
     * is always the signed-in contact.
     */
    private fun newMessage(body: String?, attachments: List<MessageAttachment>? = null, conversationId: String = "") = MessageEntity.createNew(
        idempotencyKey = UUID.randomUUID().toString(),
        id = UUID.randomUUID().toString(),
        externalId = UUID.randomUUID().toString(),
        conversationId = conversationId,
        fromTo = FromTo(contactId(), "contact"),
        body = body,
        attachments = attachments,
    )

    /**
     * A null conversationId asks for a new support conversation, and passing an id posts into that
     * existing conversation.
     */
    private fun params(conversationId: String? = null) = MessageQueueParams(conversationId, ConversationFlow.SupportFlow, null, null, null, null)

    /**
     * Every sender fetched here is bound to the same Recorder, so all callbacks of one test land
     * in the same lists.
     */
    private fun sender() = koin.get<MessageSender>().also { runBlocking { it.bind(null, callback) } }

    @Test
    fun textMessagesCreateConversationAndAreListed() {
        val sender = sender()
        // The first message is reported through onConversationCreated, not onMessageSent, which is
        // why the sent list further down holds only the second body.
        runBlocking { sender.sendMessage(newMessage("hello"), params()) }
        val conversation = callback.created.single().first
        runBlocking { sender.sendMessage(newMessage("anyone there?", conversationId = conversation.id), params(conversation.id)) }

        assertEquals(listOf("anyone there?"), callback.sent.map { it.body })
        val listed = runBlocking { koin.get<ConversationRepository>().getMessages(conversation.id, null, null) }.getOrThrow()
        assertEquals(listOf("hello", "anyone there?"), listed.messages.map { it.body })
        assertTrue(listed.messages.all { it.from.id == contactId() })
        assertEquals(listOf(conversation.id), backend.conversations.keys.toList())
        // In the failure test below this list holds the unsent message, so an empty list here
        // shows nothing was left waiting.
        assertTrue(runBlocking { koin.get<MessageRepository>().getConversationMessages(null) }.getOrThrow().isEmpty())
    }

    @Test
    fun imageIsUploadedAndMessageCarriesServerUrls() {
        val dir = ApplicationProvider.getApplicationContext<Application>().cacheDir
        // The 2048 patterned bytes and the 64 bytes of 7 let the downloads below be compared byte
        // for byte with what was written.
        val large = File(dir, "large.jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        val thumb = File(dir, "thumb.jpg").apply { writeBytes(ByteArray(64) { 7 }) }

        // ofLocalPaths takes the thumbnail path first and the large image second.
        runBlocking { sender().sendMessage(newMessage(null, listOf(MessageAttachment.ofLocalPaths(thumb.path, large.path))), params()) }

        val attachment = callback.created.single().second.attachments!!.single()
        val http = OkHttpClient()
        // Downloads a URL over a real HTTP call, so the comparison proves the stub server stored
        // the uploaded bytes.
        fun fetch(url: String) = http.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
        assertArrayEquals(ByteArray(2048) { it.toByte() }, fetch(attachment.attachment.url))
        assertArrayEquals(ByteArray(64) { 7 }, fetch(attachment.thumb.url))
        assertTrue(attachment.attachment.url.startsWith(server.baseUrl))
        // The local files are gone once the upload has succeeded.
        assertFalse(large.exists() || thumb.exists())
    }

    @Test
    fun failedSendIsMarkedFailedAndCanBeSentAgain() {
        val sender = sender()
        // The backend refuses exactly one send, so the first attempt fails and the resend goes
        // through.
        backend.failingSends = 1
        val message = newMessage("first try")

        runBlocking { sender.sendMessage(message, params()) }

        assertEquals(listOf(message.externalId), callback.failed.map { it.externalId })
        assertTrue(backend.conversations.isEmpty())
        // The failed message stays in MessageRepository under a null conversation id, and this is
        // the list that resend works from.
        assertEquals(listOf(message.id), runBlocking { koin.get<MessageRepository>().getConversationMessages(null) }.getOrThrow().map { it.id })

        // resend takes the same params as a new message and sends what is waiting, reusing the
        // message's externalId.
        runBlocking { sender.resend(params()) }

        assertEquals(listOf("first try"), backend.messages.values.single().map { it["body"].asString })
        assertEquals(message.externalId, callback.created.single().second.externalId)
        // After the successful resend nothing is left waiting.
        assertTrue(runBlocking { koin.get<MessageRepository>().getConversationMessages(null) }.getOrThrow().isEmpty())
    }

    @Test
    fun failedImageUploadFailsTheMessageWhichKeepsItsImagesAndResendSendsThem() {
        val dir = ApplicationProvider.getApplicationContext<Application>().cacheDir
        val large = File(dir, "large.jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        val thumb = File(dir, "thumb.jpg").apply { writeBytes(ByteArray(64) { 7 }) }
        val sender = sender()
        // Only one upload fails. Because the message keeps its local files, the resend can upload
        // them again.
        backend.failingUploads = 1
        val message = newMessage(null, listOf(MessageAttachment.ofLocalPaths(thumb.path, large.path)))

        runBlocking { sender.sendMessage(message, params()) }

        assertEquals(listOf(message.externalId), callback.failed.map { it.externalId })
        // After the failed upload no conversation exists and both local files are still on disk.
        assertTrue(backend.conversations.isEmpty() && large.exists() && thumb.exists())

        runBlocking { sender.resend(params()) }

        val attachment = callback.created.single().second.attachments!!.single()
        assertTrue(attachment.attachment.url.startsWith(server.baseUrl) && attachment.thumb.url.startsWith(server.baseUrl))
        assertFalse(large.exists() || thumb.exists())
    }

    @Test
    fun readReceiptsOfAgentMessagesReachServer() {
        runBlocking { sender().sendMessage(newMessage("hello"), params()) }
        val conversationId = callback.created.single().first.id
        // The agent's reply is added on the server side only, so it reaches the client through the
        // listing below.
        backend.agentReply(conversationId, "How can I help?")
        val listed = runBlocking { koin.get<ConversationRepository>().getMessages(conversationId, null, null) }.getOrThrow()
        val self = runBlocking { koin.get<ContactRepository>().getStoredContact() }!!
        // mergeMessages turns the listed entities into the view data the receipt delegate indexes
        // into, with no earlier items and empty maps.
        val data = koin.get<MessageDataMapper> { parametersOf(self) }.mergeMessages(emptyList(), listed.messages, emptyMap(), emptyMap())
        // The feature is switched on only after the data is built and before the delegate is
        // fetched.
        AppInfo.setFeature(ConfigKeys.ReadReceipts, true)
        val receipts = koin.get<ReadReceiptDelegate> { parametersOf(self) }

        // data.indices marks every merged item, from the first to the last, as seen.
        runBlocking { receipts.markMessagesReadInRange(data.indices, data, conversationId) }
        receipts.onConversationResolved(conversationId)

        // Agent messages carry the sender type "user", so this picks the single reply from the
        // listing.
        val agentMessage = listed.messages.single { it.from.type == "user" }.id
        // Receipts reach the server asynchronously, so this polls up to 100 times at 50 ms, about
        // five seconds, before asserting.
        repeat(100) { if (backend.readBy[conversationId] == null) Thread.sleep(50) }
        // readBy is read while holding the backend's lock, the same lock the other checks take on
        // it.
        assertEquals(listOf(agentMessage), synchronized(backend) { backend.readBy[conversationId] })
    }
}
