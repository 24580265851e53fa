/*
 * Shows the rating sheet in a Robolectric FragmentActivity host wired to the SDK's CsatViewModel,
 * taps the "good" option, and checks the rating the stub server recorded. The empty compose rule
 * only finds and clicks nodes, since the host activity owns the content. The host's listener
 * submits the rating for fixed ids and then dismisses the sheet.
 */
package app.csat5

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import app.chat.launcher.chatGraph
import app.chat.launcher.signIn
import app.csat4.CsatViewModel
import app.rating.Rating2
import app.res.ContentStringRes
import contact.repository.ContactRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.RatingState
import stubs.server.StubServer
import stubs.server.installChatCore
import stubs.server.installRatings
import zalvobex.conversationModule

/** The rating sheet of a resolved conversation: the chosen rating goes through the SDK's rating view model to the server. */
@RunWith(RobolectricTestRunner::class)
class ConversationRatingTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StubServer().start()
    private val core = server.installChatCore()
    /**
     * The rating state records submitted bodies per conversation id.
     */
    private val ratings = server.installRatings(RatingState(core))
    private lateinit var koin: Koin
    /**
     * Only the controller is built here; the test starts the activity with setup(), and tearDown
     * takes it back down.
     */
    private val host = Robolectric.buildActivity(Host::class.java)

    /** Hosts the sheet as the conversation screen does, handing the chosen rating to the rating view model. */
    class Host : FragmentActivity(), CsatListener {
        // Set by the test before the sheet is shown; a selection before that would throw.
        internal lateinit var csat: CsatViewModel
        override fun onCsatRatingSelected(csatRatingType: Rating2) {
            // The conversation and agent ids are fixed, and they are what the assertions read
            // back.
            csat.submitRating("c-1", "agent-1", csatRatingType.score)
            onCsatDismissed()
        }
        // The fragment is found by the tag it was shown with; the cast fails if no such fragment
        // is present.
        override fun onCsatDismissed() = (supportFragmentManager.findFragmentByTag("CsatFragment") as CsatFragment).dismiss()
    }

    @Before
    fun setUp() {
        koin = chatGraph(server)
        koin.signIn(core)
    }

    @After
    fun tearDown() {
        host.pause().stop().destroy()
        koin.unloadModules(listOf(conversationModule))
        server.stop()
    }

    @Test
    fun chosenRatingReachesServer() {
        val host = host.setup().get()
        val self = runBlocking { koin.get<ContactRepository>().getStoredContact()!! }
        // The view model is resolved with the stored contact as its parameter, which becomes the
        // rater.
        host.csat = koin.get { parametersOf(self) }
        CsatFragment.newInstance("Alex", Rating2.entries).show(host.supportFragmentManager, "CsatFragment")

        compose.onNodeWithText(host.getString(ContentStringRes.rating_description_good)).performClick()
        // Locked on the rating state because the server thread writes to it.
        compose.waitUntil(10_000) { synchronized(ratings) { ratings.ratings["c-1"] != null } }
        compose.waitForIdle()

        val sent = ratings.ratings.getValue("c-1").single()
        // The "good" option submits a score of 4.
        assertEquals(4, sent["score"].asInt)
        assertEquals("agent-1", sent["ratee"].asJsonObject["id"].asString)
        assertEquals(self.id, sent["rater"].asJsonObject["id"].asString)
    }
}
