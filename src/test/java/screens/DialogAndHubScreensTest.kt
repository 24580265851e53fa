/*
 * Drives the conversation dialog and the conversation hub under Robolectric, launching each screen
 * from the intent that ChatLauncher passes to its callback. Field initializers build a fresh stub
 * server per test, install languages, chat core, conversations and hub on it, build the Koin graph
 * and sign in before the launcher is fetched. The tests set AppInfo values and server state,
 * launch a screen, and check which activity a click starts and which extras it carries. The @After
 * step puts the shared store and the AppInfo values back so that tests don't leak into each other.
 */
package screens

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.chat.launcher.ChatLauncher
import app.chat.launcher.chatGraph
import app.chat.launcher.signIn
import app.chat.launcher.waitFor
import app.config.AppInfo
import app.config.ConfigKeys
import app.config2.CountryCode
import app.conversation.di.StoreHolder
import com.jaltanor.converse.feature.conversation.dialog.ui.ConversationDialogActivity
import com.jaltanor.converse.feature.conversation.hub.ui.ConversationHubActivity
import com.jaltanor.converse.feature.conversaton.core.support.ui.ConversationActivity
import kotlinx.coroutines.runBlocking
import languageselector.ZendaTorRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.ConversationState
import stubs.server.HubState
import stubs.server.StubServer
import stubs.server.courierAppId
import stubs.server.installChatCore
import stubs.server.installConversations
import stubs.server.installHub
import stubs.server.installLanguages
import zalvobex.conversationModule

/** The conversation dialog and the hub, opened with the intents ChatLauncher hands over, against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DialogAndHubScreensTest {
    /**
     * An empty rule hosts no content of its own; it finds the Compose content of whatever activity
     * ActivityScenario launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = StubServer().start().also { it.installLanguages() }
    private val core = server.installChatCore()
    /**
     * The hub state wraps the conversation state, which wraps the chat core, so conversations the
     * hub creates are seen by the conversation endpoints too.
     */
    private val hub = server.installHub(HubState(server.installConversations(ConversationState(core))))
    /**
     * Signing in happens during construction, so every test here runs as a signed-in user.
     */
    private val koin = chatGraph(server, StoreHolder.store).also { it.signIn(core) }
    private val launcher = koin.get<ChatLauncher>()

    @After
    fun stop() {
        // StoreHolder.store outlives this test instance, so the conversation module is unloaded
        // and the AppInfo fields the tests change are reset before the server stops.
        StoreHolder.store.koin.unloadModules(listOf(conversationModule))
        AppInfo.setFeature(ConfigKeys.ChatRollout, false)
        AppInfo.maximumActiveConversations = 1
        AppInfo.sessionInfo = null
        server.stop()
    }

    private fun <T : Any> await(read: () -> T?): T {
        // Each of the 300 tries runs the main looper's pending tasks, then reads; repeat is
        // inline, so the return leaves await itself. Waiting 50 ms per empty read gives roughly 15
        // seconds before the error.
        repeat(300) { ShadowLooper.idleMainLooper(); read()?.let { return it }; Thread.sleep(50) }
        error("timed out")
    }

    /**
     * The match is on a substring, and an empty node list means false rather than an assertion
     * failure.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /** Clicks [text] on the screen and returns the screen that the click starts. */
    private fun ActivityScenario<out Activity>.clickLeadsTo(text: String): Intent {
        // The activity is captured first because the started intent is recorded on that activity's
        // shadow, not on the application's.
        var activity: Activity? = null
        onActivity { activity = it }
        compose.onNodeWithText(text, substring = true).performClick()
        // The next activity may start only after posted main-looper work runs, so the read is
        // polled through await.
        return await { shadowOf(activity).nextStartedActivity }
    }

    private fun dialogIntent(): Intent {
        var intent: Intent? = null
        // Only the second callback should run, and it builds the dialog intent; the first and last
        // throw, so reaching either of them fails the test.
        launcher.openConversation("Where is my order?", null, { error("no dialog") },
            { intent = ConversationDialogActivity.createIntent(app, it) }, {}, { error("error screen") })
        return await { intent }
    }

    private fun hubIntent(): Intent {
        var intent: Intent? = null
        // The first callback builds the hub intent, the error callback throws, and the middle one
        // is ignored.
        launcher.openSupportConversations({ intent = ConversationHubActivity.createIntent(app, it) }, {}, { error("error screen") })
        return await { intent }
    }

    @Test
    fun dialogOpensTheChatsOrStartsANewChatWhileTheLimitAllows() {
        // With the rollout on, one open support conversation, and the limit not yet raised, the
        // dialog must offer only "Open my chats", which leads to the hub.
        AppInfo.setFeature(ConfigKeys.ChatRollout, true)
        hub.supportConversation("ada", "How can we help?")
        ActivityScenario.launch<ConversationDialogActivity>(dialogIntent()).use { scenario ->
            assertTrue(!shown("Start a new chat"))
            assertEquals(ConversationHubActivity::class.java.name, scenario.clickLeadsTo("Open my chats").component?.className)
        }
        // Raising the limit to 2 leaves room for another chat. The dialog then offers "Start a new
        // chat", which opens ConversationActivity with the question as its extra.
        AppInfo.maximumActiveConversations = 2
        ActivityScenario.launch<ConversationDialogActivity>(dialogIntent()).use { scenario ->
            val next = scenario.clickLeadsTo("Start a new chat")
            assertEquals(ConversationActivity::class.java.name, next.component?.className)
            assertEquals("Where is my order?", next.getStringExtra("extra:message"))
        }
    }

    @Test
    fun hubListsTheServersOpenConversationsAndOpensTheTappedOne() {
        // Keeps the id that the stub returns, so the tapped row can be matched against the
        // conversation id extra.
        val support = hub.supportConversation("ada", "How can we help?")
        // A grant for an order plus a message gives the hub a second, non-support conversation to
        // list.
        hub.openConversation(hub.grant("order-7", "ada"), "I'm outside")
        ActivityScenario.launch<ConversationHubActivity>(hubIntent()).use { scenario ->
            compose.waitUntil(10_000) { shown("How can we help?") && shown("I'm outside") }
            val next = scenario.clickLeadsTo("How can we help?")
            assertEquals(ConversationActivity::class.java.name, next.component?.className)
            assertEquals(support, next.getStringExtra("extra:conversation_id"))
        }
    }

    @Test
    fun courierConversationOfTheHubOpensAsThePeerToPeerConversation() {
        // Giving the grant the courier's app id and a peer name makes this a conversation with a
        // courier rather than with support.
        hub.openConversation(hub.grant("order-8", "ada", peerName = "Sam", peerAppId = courierAppId), "I'm outside")
        // use returns the block's result, so the intent is kept after the hub scenario closes and
        // is launched on its own.
        val next = ActivityScenario.launch<ConversationHubActivity>(hubIntent()).use { scenario ->
            compose.waitUntil(10_000) { shown("I'm outside") }
            scenario.clickLeadsTo("I'm outside")
        }
        ActivityScenario.launch<ConversationActivity>(next).use {
            compose.waitUntil(10_000) { shown("Sam") }
            // A peer-to-peer screen shows the peer's name, with no "Support" label and no
            // attachment control.
            assertTrue(!shown("Support") && compose.onAllNodesWithTag("AddAttachment").fetchSemanticsNodes().isEmpty())
            // Of the nodes described as "Button", index 1 is the one that opens the menu.
            compose.onAllNodesWithContentDescription("Button")[1].performClick()
            // A courier is not called: the menu offers the report, which needs the conversation's grant.
            compose.waitFor { shown("Report") }
        }
    }

    @Test
    fun settingsSheetOfTheHubChangesTheSupportLanguage() {
        // A Finnish session country plus a starting language of English make the switch to "Suomi"
        // observable.
        AppInfo.sessionInfo = CountryCode("FI", "FIN")
        val languages = koin.get<ZendaTorRepository>()
        runBlocking { languages.setLanguage("en") }
        ActivityScenario.launch<ConversationHubActivity>(hubIntent()).use {
            // Waiting for exactly two "Button" nodes ensures that index 1 below is the settings
            // control.
            compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Button").fetchSemanticsNodes().size == 2 }
            compose.onAllNodesWithContentDescription("Button")[1].performClick()
            compose.waitUntil(10_000) { shown("English") }
            compose.onNodeWithText("English", substring = true).performClick()
            compose.waitUntil(10_000) { shown("Suomi") }
            compose.onNodeWithText("Suomi").performClick()
            // takeIf yields null until the stored language is "fi", so await keeps pumping the
            // looper until the choice is persisted.
            await { runBlocking { languages.getSelectedLanguage().getOrNull() }?.takeIf { it.isoCode == "fi" } }
        }
    }
}
