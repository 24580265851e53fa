/*
 * Exercises the Conveyer facade inside ExampleHostApplication: sign-in and session refresh,
 * screens opened through the intents it starts, a photo picked and uploaded, help pages drawn,
 * country and option setters, the host event listener, push-token registration, and the
 * initialised guard. Every test shares StubBackend.shared, so checks compare against counts taken
 * before acting or wait for a particular value, not for exact totals. Screens are identified by
 * Robolectric's record of started activities. Some are also launched with ActivityScenario so
 * Compose can drive them.
 */
package conveyer

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.chat.launcher.waitFor
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.junit.Rule
import resources.ContentStringRes
import app.config.AppInfo
import app.config.ConfigKeys
import app.config2.ConversationFeatureFlag
import app.conversation.di.StoreHolder
import app.events.ConversationGrantStatusChangedEvent
import app.mapping.Event
import app.mapping.EventListener
import app.util.RalveLioEventBus
import app.service.ServiceLocator
import chat.ChatRequestedEvent
import chat.ConversationsRequestedEvent
import chat.events.ChatEventNotification
import com.jaltanor.converse.feature.conversation.hub.ui.ConversationHubActivity
import com.jaltanor.converse.feature.conversaton.core.support.ui.ConversationActivity
import com.jaltanor.converse.feature.welcome.ui.WelcomeActivity
import com.lanmevia.ralvelio.support.ui.RalveLioActivity
import events.EventDispatcher
import app.events.SupportEventModel
import app.node.CommonProps
import app.storage.SessionStore
import java.util.concurrent.CompletableFuture
import support.layer.analytics.DismissEvent
import examples.host.ExampleHostApplication
import examples.host.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.runners.MethodSorters
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubBackend

/**
 * The host facade's jobs, run by the example host app against the stub server. Conveyer is initialised once, as a host
 * does, by the first test's application; its bridge from the help pages to the chat keeps that application, so the
 * test that goes through the bridge runs first (tests run in name order).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
@Config(application = ExampleHostApplication::class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConveyerTest {

    /**
     * Only reading the property is needed, and its value is dropped.
     */
    companion object {
        /** Points the SDK at the stub server before the host app starts it. */
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.shared }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = StubBackend.shared
    private val app = ApplicationProvider.getApplicationContext<ExampleHostApplication>()

    /**
     * Sign-in completes asynchronously, so this waits, holding the core's lock, until the core has
     * a contact for the user. The token is returned for tests that compare it later.
     */
    private fun signIn(user: String = "ada"): String {
        val token = backend.core.sourceToken(user)
        app.signIn(token)
        until { synchronized(backend.core) { backend.core.contactOfUser[user] != null } }
        return token
    }

    /**
     * nextStartedActivity removes each intent it returns, so every call consumes one started
     * screen and waits for the next.
     */
    private fun nextIntent(): Intent {
        var intent: Intent? = null
        until { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    /**
     * Fails on an implicit intent, because the component is required to name the screen.
     */
    private fun nextScreen(): String = nextIntent().component!!.className

    @Test
    fun showEventOpensTheChatWhereAPhotoPickedFromTheLibraryIsUploadedAndShown() {
        signIn("grace")
        val picked = Uri.parse("content://media/external/images/media/7")
        // A 40 by 30 bitmap compressed to JPEG at quality 90 stands in for the picked photo's
        // bytes.
        val photo = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The content resolver answers the picked URI with those bytes, so the chat reads the
        // photo as it would from the library.
        shadowOf(app.contentResolver).registerInputStream(picked, ByteArrayInputStream(photo.toByteArray()))
        // The backend is shared by every test in the class, so uploads are counted from this
        // baseline.
        val uploaded = synchronized(backend.conversations) { backend.conversations.images.size }
        Conveyer.showEvent(app, null, null)
        ActivityScenario.launch<ConversationActivity>(nextIntent()).use { scenario ->
            compose.onNodeWithTag("AddAttachment").performClick()
            compose.onNodeWithText(app.getString(ContentStringRes.photoLibrary)).performClick()
            scenario.onActivity { activity ->
                val chooser = shadowOf(activity).nextStartedActivityForResult
                // The chooser the chat started is answered with RESULT_OK and the picked URI.
                shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(picked))
            }
            // The large picture and its thumbnail reach the image service, and the chat shows the picture.
            compose.waitFor {
                synchronized(backend.conversations) { backend.conversations.images.size } == uploaded + 2 &&
                    compose.onAllNodesWithTag("Image1").fetchSemanticsNodes().isNotEmpty()
            }
        }
    }

    @Test
    fun showSupportOpensTheWelcomeScreen() {
        signIn()
        Conveyer.showSupport(app)
        assertEquals(WelcomeActivity::class.java.name, nextScreen())
    }

    @Test
    fun helpPagesOpenedByShowChatOpenTheChatAndTheHub() {
        signIn()
        Conveyer.showChat(app, "orders")
        // The help pages open first. The chat and hub screens follow from events on their bus.
        assertEquals(RalveLioActivity::class.java.name, nextScreen())
        // The bus comes from the help layer's own store, the one its pages dispatch to.
        val bus = ServiceLocator.getStore().koin.get<RalveLioEventBus>()
        bus.dispatch(ChatRequestedEvent(metadata = mapOf("orderId" to "o-1"), prefilledMessage = "My order is late"))
        assertEquals(ConversationActivity::class.java.name, nextScreen())
        bus.dispatch(ConversationsRequestedEvent.INSTANCE)
        assertEquals(ConversationHubActivity::class.java.name, nextScreen())
    }

    @Test
    fun helpPagesShowAnOrdersBlurredPictureWhileItLoads() {
        signIn()
        Conveyer.showChat(app, "orders")
        ActivityScenario.launch<RalveLioActivity>(nextIntent()).use { scenario ->
            compose.waitFor { compose.onAllNodesWithText("Items were missing").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Items were missing").performClick()
            // The order's picture never arrives from the stub server, so it stays loading.
            compose.waitFor { compose.onAllNodesWithContentDescription("Burger Place").fetchSemanticsNodes().isNotEmpty() }
            // Bounds come from the unmerged tree, so they are those of the image node itself.
            val box = compose.onAllNodesWithContentDescription("Burger Place", useUnmergedTree = true)[0].fetchSemanticsNode().boundsInWindow
            var screen: Bitmap? = null
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                // The decor view is drawn into a bitmap, which gives real pixels because the class
                // runs in Robolectric's native graphics mode.
                screen = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
            }
            // The blur is a gradient of many colours; the grey stand-in is one colour, with a few more at its corners.
            val colours = (box.left.toInt() until box.right.toInt()).flatMap { x -> (box.top.toInt() until box.bottom.toInt()).map { y -> screen!!.getPixel(x, y) } }.toSet()
            assertTrue("${colours.size} colours", colours.size > 200)
        }
    }

    @Test
    fun loginSignsBothLayersInAndRefreshKeepsTheChatSession() {
        val token = signIn()
        // The token the host signed in with is the one the session store now holds.
        assertEquals(token, ServiceLocator.getStore().koin.get<SessionStore>().getAccessToken()?.value)
        val refreshed = CompletableFuture<Boolean>()
        // refresh reports its outcome through a callback, so the result is read once the future is
        // done.
        Conveyer.refresh { refreshed.complete(it) }
        until { refreshed.isDone }
        assertTrue(refreshed.get())
    }

    @Test
    fun setCountryTakesAlpha3AndRefusesABadCode() {
        // A lowercase alpha-3 code is accepted and stored as its alpha-2 form, so "nld" becomes
        // "NL".
        Conveyer.setCountry("nld")
        assertEquals("NL", AppInfo.sessionInfo?.alpha2)
        assertThrows(IllegalArgumentException::class.java) { Conveyer.setCountry("XYZ") }
    }

    @Test
    fun setOptionsTurnsAFlagOnInTheChatSdk() {
        // The flag given to setOptions shows up in the chat layer's AppInfo feature settings.
        Conveyer.setOptions(ConversationFeatureFlag.ReadReceiptFlag(true))
        assertTrue(AppInfo.isFeatureEnabled(ConfigKeys.ReadReceipts))
    }

    @Test
    fun theHostListenerGetsSupportLayerAndChatEvents() {
        val got = mutableListOf<Pair<Event, String>>()
        Conveyer.addEventListener(object : EventListener {
            override fun onEvent(event: Event, sessionId: String) { got += event to sessionId }
        })
        // A grant event from the chat layer reaches the host as
        // ConversationGrantStatusChangedEvent with an empty session id.
        StoreHolder.store.koin.get<EventDispatcher>().dispatch(ChatEventNotification("order-1", "active"))
        assertEquals(ConversationGrantStatusChangedEvent("order-1", "active") to "", got.last())
        // A dismiss from the support layer reaches the host as a SupportEventModel named
        // "dismiss", and its session id is also empty.
        ServiceLocator.getStore().koin.get<RalveLioEventBus>().dispatch(DismissEvent(CommonProps("start", 0, 1, "session-1", false, "start", 0L)))
        assertEquals("dismiss" to "", got.last().let { (it.first as SupportEventModel).name to it.second })
    }

    @Test
    fun setPushTokenReachesTheServer() {
        signIn()
        Conveyer.setPushToken("push-token-1")
        // Registration is asynchronous, so the test waits until some device entry on the core
        // holds the token.
        until { synchronized(backend.core) { backend.core.deviceRegistrations.values.flatten().contains("push-token-1") } }
    }

    @Test
    fun showBeforeInitializeThrows() {
        // Reflection clears the private flag so the guard can be hit after initialisation.
        val initialised = Conveyer::class.java.getDeclaredField("initialised").apply { isAccessible = true }
        initialised.setBoolean(Conveyer, false)
        try {
            assertThrows(IllegalStateException::class.java) { Conveyer.showSupport(app) }
            assertThrows(IllegalStateException::class.java) { Conveyer.showChat(app, null) }
        } finally {
            // The flag is restored because Conveyer is initialised only once per class, and the
            // tests that run later by name, such as showEvent and showSupport, need it set.
            initialised.setBoolean(Conveyer, true)
        }
    }
}
