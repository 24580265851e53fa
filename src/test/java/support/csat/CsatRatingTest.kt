/*
 * Tests the satisfaction rating screen: how it is reached, what it sends, and when it closes.
 * Reading backend first runs SupportLayerStart's initializer, which starts one shared stub server
 * and initializes RalveLio once for the process. The first test signs in, opens the help page, and
 * follows its rate action to the rating intent. It then launches that intent for a result and
 * checks the rating recorded by the backend and the result code after the close delay. The second
 * test opens CsatActivity directly and checks that asking for support cancels the auto-close.
 */
package support.csat

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ActivityScenario
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import app.model.AuthToken
import com.lanmevia.ralvelio.support.ui.RalveLioActivity
import org.robolectric.Shadows.shadowOf
import support.RalveLio
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.api.EndpointUrls
import app.config2.BuildEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import com.lanmevia.ralvelio.csat.ui.CsatActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer
import stubs.server.installSupportLayer
import support.flow.SupportLayerStart
import app.storage.SessionStore
import app.theme.AppModules
import org.koin.android.ext.koin.androidContext

/** The support layer's rating: a page's rate action opens it, a chosen smiley goes to the server and the screen reports itself rated. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CsatRatingTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * The stub backend is shared with the other support layer tests through the SupportLayerStart
     * object.
     */
    private val backend = SupportLayerStart.backend

    @Test
    fun thePagesRateActionOpensTheRatingWhoseSmileyReachesTheServer() {
        // A synchronous executor runs any enqueued work on the calling thread, so the test needn't
        // wait for workers; it must be set up before the screens enqueue anything.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        backend.accessToken = "token-1"
        // The stub and the SDK get the same token; without one, showSupportFlow throws.
        RalveLio.instance.setAccessToken(AuthToken("token-1"))
        RalveLio.instance.showSupportFlow(app)
        var rating: Intent? = null
        // showSupportFlow starts the page from the application context, so its intent is read from
        // the application's shadow.
        ActivityScenario.launch<RalveLioActivity>(checkNotNull(shadowOf(app).nextStartedActivity)).use { page ->
            compose.waitUntil(5_000) { idle(); compose.onAllNodesWithText("Rate this help").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Rate this help").performClick()
            compose.waitUntil(5_000) { idle(); compose.onAllNodesWithText("Rate").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Rate").performClick()
            // The rating is started for a result, so its intent is read from
            // nextStartedActivityForResult on the page activity.
            compose.waitUntil(5_000) { idle(); page.onActivity { rating = shadowOf(it).nextStartedActivityForResult?.intent }; rating != null }
        }
        // There is no @After here, so the token is cleared once the intent is captured; the rating
        // screen then runs signed out.
        RalveLio.instance.reset()
        backend.accessToken = null
        val csat = checkNotNull(rating)
        // The session id travels in the extra, and the backend's recorded rating must be keyed by
        // it.
        val sessionId = csat.getStringExtra("extra:ralveLioSessionId")
        ActivityScenario.launchActivityForResult<Activity>(csat).use { scenario ->
            compose.waitUntil(5_000) { idle(); compose.onAllNodesWithContentDescription("Smiley HAPPY").fetchSemanticsNodes().isNotEmpty() }
            // The button that opens a chat says so.
            compose.onNodeWithText("Contact support").assertExists()
            compose.onNodeWithContentDescription("Smiley HAPPY").performClick()
            compose.waitUntil(5_000) { idle(); backend.ratings.any { it.first == sessionId } }
            // Ratings are (session id, score) pairs; the HAPPY smiley must be recorded as 4.
            assertEquals(sessionId to 4, backend.ratings.last { it.first == sessionId })
            // The screen closes by itself a few seconds after the rating.
            ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS)
            // 1 is Activity.RESULT_FIRST_USER, reported once the close delay has passed.
            assertEquals(1, scenario.result.resultCode)
        }
    }

    @Test
    fun contactSupportAfterTwoQuickRatingsKeepsTheScreenOpen() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // Opened straight from createIntent with a made-up session id, without going through a
        // page or signing in.
        ActivityScenario.launchActivityForResult<Activity>(CsatActivity.createIntent(app, "session-twice")).use { scenario ->
            compose.waitUntil(5_000) { idle(); compose.onAllNodesWithContentDescription("Smiley HAPPY").fetchSemanticsNodes().isNotEmpty() }
            // Both taps land before the screen recomposes, so each one is a rating that starts the close timer.
            compose.mainClock.autoAdvance = false
            // Semantics OnClick calls the click handler directly, with no touch input and no clock
            // advance between the two taps.
            compose.onNodeWithContentDescription("Smiley SAD").performSemanticsAction(SemanticsActions.OnClick)
            compose.onNodeWithContentDescription("Smiley HAPPY").performSemanticsAction(SemanticsActions.OnClick)
            // The clock advances again so that the later click and waits behave normally.
            compose.mainClock.autoAdvance = true
            compose.onNodeWithText("Contact support").performClick()
            // Asking for support stops the auto-close, so the screen is still open after the delay.
            ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS)
            // The screen is still open, so the close timer started by either rating did not fire.
            scenario.onActivity { assertFalse(it.isFinishing) }
        }
    }

    /**
     * Runs the main-looper tasks due now; the waits above call it on each poll so that posted work
     * makes progress.
     */
    private fun idle() = ShadowLooper.idleMainLooper()
}
