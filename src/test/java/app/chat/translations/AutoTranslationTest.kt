/*
 * Exercises the SDK's TranslationsRepository against the stub server's conversation and
 * translation state. Each test builds a fresh graph with its own Koin application and signs in,
 * then prepares server state through backend. conversationWithAgentReply sends a first message so
 * the server creates a conversation, then adds an agent reply and returns both ids. offMainThread
 * runs suspending repository calls on a worker thread while pumping the main looper. Request
 * counts and bodies recorded by the server show whether a translation was fetched again or
 * skipped.
 */
package app.chat.translations

import app.chat.launcher.chatGraph
import app.chat.launcher.signIn
import android.app.Application
import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.api.EndpointUrls
import app.chat.launcher.DeviceTokenRegistrar
import app.chat.translations.model.NewMessage
import app.config.AppInfo
import app.config2.BuildEnvironment
import app.di.ApplicationModule
import app.setup.ModuleInstaller
import com.jaltanor.converse.feature.conversation.shared.data.message.FromTo
import com.jaltanor.converse.feature.conversation.shared.data.message.MessageEntity
import conversation.TargetLanguage.TargetLanguageReason
import conversation.message.MessageCallback
import conversation.message.MessageSender
import app.messagequeue.MessageQueueParams
import conversation.ConversationFlow
import java.util.UUID
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ConversationState
import stubs.server.StubServer
import stubs.server.installChatCore
import stubs.server.installConversations
import stubs.server.installTranslations
import zalvobex.conversationModule

/** Auto-translation of an agent's messages through the SDK's TranslationsRepository against the stub server. */
@RunWith(RobolectricTestRunner::class)
class AutoTranslationTest {

    private val server = StubServer().start()
    private val core = server.installChatCore()
    /**
     * The translation state wraps the conversation state, so agentReply and translation requests
     * share the same conversations.
     */
    private val backend = server.installTranslations(server.installConversations(ConversationState(core)))
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        // No store is passed, so the graph gets a new koinApplication, not the shared StoreHolder
        // store used elsewhere.
        koin = chatGraph(server)
        koin.signIn(core)
    }

    @After
    fun tearDown() {
        // The whole Koin is closed because this application belongs to this test alone.
        koin.close()
        server.stop()
    }

    /** Runs [block] on a worker while the main looper runs, as language identification answers on the main thread. */
    private fun <T> offMainThread(block: suspend () -> T): T {
        // Receives either the block's value or its exception, so result.get rethrows a failure
        // wrapped in ExecutionException.
        val result = CompletableFuture<T>()
        thread { runCatching { runBlocking { block() } }.fold(result::complete, result::completeExceptionally) }
        // Pumps the main looper every 10 ms so main-thread work the block waits on can run.
        while (!result.isDone) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        return result.get()
    }

    /**
     * Returns the id of the conversation the server created and the id of the agent reply added to
     * it.
     */
    private fun conversationWithAgentReply(text: String): Pair<String, String> {
        val created = CompletableFuture<String>()
        val sender = koin.get<MessageSender>()
        runBlocking {
            // Only onConversationCreated matters: it completes the future with the id of the
            // conversation the send created.
            sender.bind(null, object : MessageCallback {
                override fun onMessagesLoaded(conversationId: conversation.ConversationId, messages: List<MessageEntity>) = Unit
                override fun onMessageFailed(messageEntity: MessageEntity) = Unit
                override fun onMessageSent(messageEntity: MessageEntity) = Unit
                override suspend fun onConversationCreated(
                    conversation: com.jaltanor.converse.feature.conversation.shared.data.conversation.ConversationEntity,
                    message: MessageEntity,
                ) { created.complete(conversation.id) }
            })
            // One random UUID fills the first three arguments, so each run sends a message not
            // seen before.
            val key = UUID.randomUUID().toString()
            sender.sendMessage(
                MessageEntity.createNew(key, key, key, "", FromTo(core.contactOfUser.getValue("ada"), "contact"), "hi", null),
                MessageQueueParams(null, ConversationFlow.SupportFlow, null, null, null, null),
            )
        }
        // Fails with a TimeoutException if no conversation is created within five seconds.
        val conversationId = created.get(5, TimeUnit.SECONDS)
        // agentReply returns the stored message as JSON, whose id the translation requests refer
        // to.
        return conversationId to backend.agentReply(conversationId, text)["id"].asString
    }

    @Test
    fun agentMessageIsTranslatedWhenAutoTranslationIsOn() {
        val (conversationId, messageId) = conversationWithAgentReply("Hola, dónde está mi pedido")
        val translations = koin.get<TranslationsRepository>()
        // Off at first because chatGraph cleared the preferences store.
        assertFalse(runBlocking { translations.isAutoTranslateEnabled() }.getOrThrow())

        runBlocking { translations.setAutoTranslate(true) }.getOrThrow()
        // Read through a new lookup to show the setting is stored, not held only by the first
        // instance.
        assertTrue(runBlocking { koin.get<TranslationsRepository>().isAutoTranslateEnabled() }.getOrThrow())
        // The !! fails the test if "en" cannot be resolved.
        val target = runBlocking { translations.resolveLanguage("en") }!!
        val translated = offMainThread {
            translations.refreshTranslations(target, conversationId, listOf(NewMessage(conversationId, messageId, "Hola, dónde está mi pedido")))
        }.getOrThrow()

        assertEquals(TargetLanguageReason.PREFERRED, target.reason)
        assertEquals(listOf("Hello, where is my order"), translated.map { it.text })
        assertEquals("Hola, dónde está mi pedido", translated.single().originalText)
        // A second refresh takes the stored translation instead of asking the server again.
        val calls = server.requests.count { it.path!!.endsWith("/translate") }
        val again = offMainThread { translations.refreshTranslations(target, conversationId, listOf(NewMessage(conversationId, messageId, "Hola, dónde está mi pedido"))) }.getOrThrow()
        // The cached result equals the first one, text and original text included.
        assertEquals(translated, again)
        assertEquals(calls, server.requests.count { it.path!!.endsWith("/translate") })

        // A message already in English is not sent to be translated into English.
        val english = backend.agentReply(conversationId, "Your refund is on its way")["id"].asString
        offMainThread { translations.refreshTranslations(target, conversationId, listOf(NewMessage(conversationId, english, "Your refund is on its way"))) }.getOrThrow()
        // Locked on the list because the server thread appends to it, and the body is cloned so
        // reading it does not use up the buffer; no translate request may mention the English
        // message's id.
        assertTrue(synchronized(server.requests) { server.requests.none { it.path!!.endsWith("/translate") && english in it.body.clone().readUtf8() } })
    }

    @Test
    fun unsupportedLanguageFallsBackToEnglish() {
        // "xx" is not a supported language, so the resolved target is English.
        val target = runBlocking { koin.get<TranslationsRepository>().resolveLanguage("xx") }!!
        assertEquals("en", target.value)
    }

    @Test
    fun aFailedLanguagesFetchIsAskedAgainOnTheNextResolve() {
        val translations = koin.get<TranslationsRepository>()
        // The server refuses the contact's token once, so the supported languages cannot be fetched.
        val tokens = synchronized(core) { core.accessTokens.toMap().also { core.accessTokens.clear() } }
        // resolveLanguage gives null when the supported languages cannot be fetched.
        assertNull(runBlocking { translations.resolveLanguage("es") })
        // Puts the same tokens back, so the next request is accepted.
        synchronized(core) { core.accessTokens.putAll(tokens) }

        // Succeeds on the next call, which shows the failed fetch was not cached.
        assertEquals("es", runBlocking { translations.resolveLanguage("es") }?.value)
    }
}
