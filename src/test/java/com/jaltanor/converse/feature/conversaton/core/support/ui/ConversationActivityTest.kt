/*
 * Starts a stub server with languages, chat core, conversations, translations and a socket, builds
 * the SDK's Koin graph over it before each test, and drives ConversationActivity through Compose
 * semantics nodes. Each test launches the activity through ActivityScenario with the stored
 * contact as self and types into the composer. It then waits on what the stub backend records
 * (conversations, syncs, read markers, socket joins) before acting as the agent or checking the
 * screen.
 */
package com.jaltanor.converse.feature.conversaton.core.support.ui

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.conversation.ConversationActivityParams
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import app.chat.launcher.closeLiveChat
import app.chat.launcher.liveChatGraph
import app.chat.launcher.waitFor
import app.config.AppInfo
import app.config.ConfigKeys
import app.config2.CountryCode
import com.jaltanor.converse.core.contact.data.ContactEntity
import contact.repository.ContactRepository
import kotlinx.coroutines.runBlocking
import languageselector.ZendaTorRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.robolectric.RobolectricTestRunner
import stubs.server.ConversationState
import stubs.server.StubServer
import stubs.server.courierAppId
import stubs.server.installLanguages
import stubs.server.installTranslations
import stubs.server.installChatCore
import stubs.server.installConversations
import stubs.server.installWebSocket

/**
 * The support chat screen opened with the SDK's intent against the stub server: the typed message and the agent's reply
 * show as bubbles; a resolved chat is reopened and keeps its auto-translation menu; the language sheet opens when no
 * language is stored; opened with a peer but no signed-in contact it refuses rather than take the peer as self.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationActivityTest {

    /**
     * An empty rule launches no activity; ActivityScenario does that, and the rule only finds
     * nodes and waits on them.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StubServer().start().also { it.installLanguages() }
    private val core = server.installChatCore()
    /**
     * The routes stack up: conversations over the chat core state, translations over those, and
     * the socket over the result. Tests read conversations, syncs and readBy from backend and
     * drive agentReply and resolve through it.
     */
    private val backend = server.installTranslations(server.installConversations(ConversationState(core)))
    private val socket = server.installWebSocket(backend)
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        koin = liveChatGraph(server, core)
    }

    @After
    fun tearDown() {
        // The flags and the session country are kept on AppInfo, not on the test instance, so all
        // three flags and the country are reset after every test, whether or not that test set
        // them.
        AppInfo.setFeature(ConfigKeys.REOPENABLE_CONVERSATIONS, false)
        AppInfo.setFeature(ConfigKeys.SupportAutoTranslate, false)
        AppInfo.setFeature(ConfigKeys.ReadReceipts, false)
        AppInfo.sessionInfo = null
        koin.closeLiveChat(server)
    }

    private fun until(check: () -> Boolean) = compose.waitFor(check)

    /**
     * Nodes are looked up by test tag, so shown("hello") expects a bubble tagged with its own
     * text; shownText matches the displayed text instead.
     */
    private fun shown(text: String) = compose.onAllNodesWithTag(text).fetchSemanticsNodes().isNotEmpty()

    private fun shownText(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** The toolbar's right action (its circular buttons are the topmost), or null while it shows only the back button. */
    private fun menuButton() = compose.onAllNodesWithContentDescription("Button").fetchSemanticsNodes().withIndex()
        .let { buttons -> buttons.filter { it.value.boundsInRoot.top == buttons.minOf { b -> b.value.boundsInRoot.top } } }
        .takeIf { it.size == 2 }?.maxBy { it.value.boundsInRoot.left }?.index

    private fun launch(): ActivityScenario<ConversationActivity> {
        // The !! makes the launch fail at once if no contact is stored; the stored contact becomes
        // self.
        val self = runBlocking { koin.get<ContactRepository>().getStoredContact() }!!
        return ActivityScenario.launch(ConversationActivity.createIntent(ApplicationProvider.getApplicationContext(), ConversationActivityParams(self = self)))
    }

    private fun send(text: String) {
        compose.onNodeWithTag("ComposerTextInputView").performTextInput(text)
        compose.onNodeWithTag("SendMessageButton").performClick()
    }

    /**
     * On the join the screen syncs the conversation, and a sync's answer replaces what it holds: the agent acts once
     * that answer is in and the screen has taken it.
     */
    private fun joinedAndSynced(id: String) {
        // Both the join on the conversation's channel and at least one sync for it must be seen;
        // syncs is read while holding the backend's lock.
        until { socket.hasJoined("widget:conversations:$id") && synchronized(backend) { backend.syncs[id] ?: 0 } > 0 }
        // 25 rounds of idling plus a 20 ms sleep give the screen at least half a second to take
        // the sync's answer.
        repeat(25) { compose.waitForIdle(); Thread.sleep(20) }
    }

    @Test
    fun openedWithTheSdksIntentItSendsTheTypedMessageAndShowsTheAgentsReply() {
        launch().use {
            send("hello")
            // Waiting for exactly one conversation lets keys.single() below find a single key.
            until { shown("hello") && backend.conversations.size == 1 }
            val id = backend.conversations.keys.single()
            joinedAndSynced(id)

            backend.agentReply(id, "How can I help?")
            until { shown("How can I help?") }
        }
    }

    @Test
    fun theAgentsOldestReplyScrolledIntoViewIsMarkedReadOnTheServer() {
        AppInfo.setFeature(ConfigKeys.ReadReceipts, true)
        launch().use {
            send("hello")
            until { shown("hello") && backend.conversations.size == 1 }
            val id = backend.conversations.keys.single()
            joinedAndSynced(id)
            // agentReply returns the message as JSON, and its id is what readBy should come to
            // hold.
            val oldest = backend.agentReply(id, "Reply 1")["id"].asString
            // A millisecond apart at least, as the list orders messages by their creation time.
            (2..30).forEach { Thread.sleep(2); backend.agentReply(id, "Reply $it") }
            until { shown("Reply 30") }

            // The banner, then the 31 messages, newest first: the oldest reply is the list's item 30.
            compose.onNodeWithTag("message").performScrollToIndex(30)
            until { oldest in synchronized(backend) { backend.readBy[id].orEmpty() } }
        }
    }

    @Test
    fun resolvedChatReopenedFromTheScreenSendsTheNextTextAsANewConversationLinkedToTheOldOneAndShowsItsReplies() {
        // Reopening and auto-translation are switched on, the session country is FI and English is
        // stored, so the language sheet that opens when no language is stored should stay shut.
        AppInfo.setFeature(ConfigKeys.REOPENABLE_CONVERSATIONS, true)
        AppInfo.setFeature(ConfigKeys.SupportAutoTranslate, true)
        AppInfo.sessionInfo = CountryCode("FI", "FIN")
        runBlocking { koin.get<ZendaTorRepository>().setLanguage("en") }
        launch().use {
            until { menuButton() != null }
            send("hello")
            until { backend.conversations.size == 1 }
            val id = backend.conversations.keys.single()
            joinedAndSynced(id)
            backend.resolve(id)
            until { shownText("Reopen") }
            compose.onNodeWithText("Reopen").performClick()
            until { shown("ComposerTextInputView") }
            send("again")
            until { backend.conversations.size == 2 }
            // The new conversation is the one whose id differs from the resolved one's.
            val next = backend.conversations.values.single { it["id"].asString != id }
            assertEquals(id, next["metadata"].asJsonObject["linkedConversationId"].asString)
            joinedAndSynced(next["id"].asString)
            backend.agentReply(next["id"].asString, "Anything else?")
            until { shown("Anything else?") }
            // menuButton() gives an index into the unfiltered list of Button nodes, so the same
            // query here picks the rightmost of the two topmost buttons. The reopened chat should
            // still offer translation.
            compose.onAllNodesWithContentDescription("Button")[menuButton()!!].performClick()
            until { shownText("Translate messages") }
        }
    }

    @Test
    fun withNoLanguageStoredTheLanguageSheetOpensAndThePickedLanguageGoesWithTheNextConversation() {
        // With a country set but no language stored, the language sheet should open and list
        // Suomi.
        AppInfo.sessionInfo = CountryCode("FI", "FIN")
        launch().use {
            until { shownText("Suomi") }
            compose.onNodeWithText("Suomi").performClick()
            until { !shownText("Suomi") }
            send("hei")
            until { backend.conversations.size == 1 }
            assertEquals("fi", backend.conversations.values.single()["metadata"].asJsonObject["preferredSupportLanguageCode"].asString)
        }
    }

    @Test
    fun openedWithACourierPeerButNoSelfTheScreenRefusesRatherThanTakeThePeerAsSelf() {
        val self = runBlocking { koin.get<ContactRepository>().getStoredContact() }!!
        val peer = ContactEntity("courier-1", ContactEntity.Name("Courier"), null, courierAppId, null)
        // The intent is built with both self and the peer, and then the self extra is removed,
        // which leaves only the peer.
        val intent = ConversationActivity.createIntent(ApplicationProvider.getApplicationContext(), ConversationActivityParams(self = self, peer = peer))
            .apply { removeExtra("extra:contact_self") }
        val error = assertThrows(Exception::class.java) { ActivityScenario.launch<ConversationActivity>(intent).close() }
        // The message is read from the innermost cause: the chain is walked until a throwable has
        // no cause, so any wrapping added by the scenario doesn't matter.
        assertEquals("The conversation needs the signed-in contact", generateSequence<Throwable>(error) { it.cause }.last().message)
    }
}
