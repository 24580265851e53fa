package support.csat

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.api.EndpointUrls
import app.config2.BuildEnvironment
import org.junit.Assert.assertEquals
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

/** The support layer's rating screen: a chosen smiley goes to the server and the screen reports itself rated. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CsatRatingTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private val backend = SupportLayerStart.backend

    @Test
    fun aChosenSmileyReachesTheServerAndTheScreenClosesRated() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val intent = Intent().setClassName(app, "com.lanmevia.ralvelio.csat.ui.CsatActivity")
            .putExtra("extra:ralveLioSessionId", "session-1")
        ActivityScenario.launchActivityForResult<Activity>(intent).use { scenario ->
            compose.waitUntil(5_000) { idle(); compose.onAllNodesWithContentDescription("Smiley HAPPY").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("Smiley HAPPY").performClick()
            compose.waitUntil(5_000) { idle(); backend.ratings.isNotEmpty() }
            assertEquals(listOf("session-1" to 4), backend.ratings.toList())
            // The screen closes by itself a few seconds after the rating.
            ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS)
            assertEquals(1, scenario.result.resultCode)
        }
    }

    private fun idle() = ShadowLooper.idleMainLooper()
}
