/*
 * Opens the welcome screen as the chat launcher opens it and checks what it shows and starts,
 * against a fresh stub server per test. The Koin graph is built unsigned in the field
 * initializers, and each test signs in before calling openChatDialog. The callback builds the
 * welcome intent, and a bounded loop pumps the main looper until it exists. The second test
 * follows a quick message into ConversationActivity. It then inspects the stub's stored
 * conversations and messages to confirm what reached the server.
 */
package screens

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.chat.launcher.ChatLauncher
import app.chat.launcher.chatGraph
import app.chat.launcher.signIn
import app.chat.launcher.waitFor
import app.conversation.di.StoreHolder
import com.jaltanor.converse.feature.welcome.ui.WelcomeActivity
import com.jaltanor.converse.feature.conversaton.core.support.ui.ConversationActivity
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.ConversationState
import stubs.server.HubState
import stubs.server.StubServer
import stubs.server.installChatCore
import stubs.server.installConversations
import stubs.server.installHub
import stubs.server.installLanguages
import zalvobex.conversationModule

/** The welcome screen opened as the SDK opens it, through the launcher, lists the server's quick messages and conversations. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class WelcomeScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = StubServer().start().also { it.installLanguages() }
    private val core = server.installChatCore()
    private val conversations = server.installConversations(ConversationState(core))
    private val hub = server.installHub(HubState(conversations))
    /**
     * No signIn here, unlike the dialog and hub tests; each test signs in itself before calling
     * the launcher.
     */
    private val koin = chatGraph(server, StoreHolder.store)

    @After
    fun stop() {
        // StoreHolder.store is shared, so the module is unloaded before the server stops.
        StoreHolder.store.koin.unloadModules(listOf(conversationModule))
        server.stop()
    }

    /**
     * Matches whole texts only, with no substring match.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun listsTheQuickMessagesAndThePreviousConversation() {
        koin.signIn(core)
        // The support conversation is passed through conversations.resolve before the screen
        // opens. The test then expects its message to be listed next to the quick message.
        conversations.resolve(hub.supportConversation("ada", "Your parcel is on its way"))
        var intent: Intent? = null
        koin.get<ChatLauncher>().openChatDialog(
            startActivity = { intent = WelcomeActivity.createIntent(app, it) },
            startDegradedExperienceActivity = {},
            startErrorActivity = {},
        )
        // The loop runs 100 times but only works while the intent is null, giving about 5 seconds;
        // checkNotNull fails the test if the callback never ran.
        for (i in 0 until 100) if (intent == null) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        ActivityScenario.launch<WelcomeActivity>(checkNotNull(intent)).use {
            compose.waitUntil(10_000) { shown("Where is my order?") && shown("Your parcel is on its way") }
        }
    }

    @Test
    fun chatOpenedFromAQuickMessageReachesTheServerWithItsPath() {
        koin.signIn(core)
        var intent: Intent? = null
        koin.get<ChatLauncher>().openChatDialog({ intent = WelcomeActivity.createIntent(app, it) }, {}, {})
        for (i in 0 until 100) if (intent == null) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        val chat = ActivityScenario.launch<WelcomeActivity>(checkNotNull(intent)).use { scenario ->
            compose.waitUntil(10_000) { shown("Where is my order?") }
            compose.onNodeWithText("Where is my order?").performClick()
            var next: Intent? = null
            // Read once right after the click, without polling, so the click must start the
            // activity synchronously; use returns this intent as chat.
            scenario.onActivity { next = shadowOf(it).nextStartedActivity }
            checkNotNull(next)
        }
        ActivityScenario.launch<ConversationActivity>(chat).use {
            // Polls until some stored conversation has metadata, reading under the same lock used
            // by the check below.
            compose.waitFor { synchronized(conversations) { conversations.conversations.values.any { it.has("metadata") } } }
        }
        // single() requires exactly one created conversation. Its metadata must carry the "order"
        // path id, and its only message must be the tapped quick message.
        val created = synchronized(conversations) { conversations.conversations.values.single() }
        assertEquals("order", created["metadata"].asJsonObject["ralveLioPathId"].asString)
        assertEquals("Where is my order?", conversations.messages.getValue(created["id"].asString).single()["body"].asString)
    }
}
