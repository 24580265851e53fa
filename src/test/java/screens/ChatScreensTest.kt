package screens

import android.app.Application
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.chat.launcher.chatGraph
import app.conversation.di.StoreHolder
import com.jaltanor.converse.feature.error.ui.ErrorActivity
import com.jaltanor.converse.feature.image.list.ui.ImageListActivity
import com.jaltanor.converse.feature.image.preview.ui.ImagePreviewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer
import stubs.server.installChatCore

/** The chat screens other than the conversation, opened with the intents the SDK builds, in the SDK's own Koin. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ChatScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = StubServer().apply { installChatCore() }.start()
    private val koin = chatGraph(server, StoreHolder.store)

    @After
    fun stop() = server.stop()

    @Test
    fun errorScreenShows() {
        ActivityScenario.launch<ErrorActivity>(ErrorActivity.createIntent(app)).use {
            compose.onNodeWithText("Something went wrong").assertIsDisplayed()
        }
    }

    @Test
    fun imageListOpensThePreviewOfTheTappedImage() {
        val urls = listOf(server.baseUrl + "images/a.jpg", server.baseUrl + "images/b.jpg")
        val preview = ActivityScenario.launch<ImageListActivity>(ImageListActivity.createIntent(app, urls)).use { scenario ->
            compose.onAllNodesWithContentDescription("Open image")[1].performClick()
            var next: android.content.Intent? = null
            scenario.onActivity { next = shadowOf(it).nextStartedActivity }
            checkNotNull(next)
        }
        assertEquals(ImagePreviewActivity::class.java.name, preview.component?.className)
        ActivityScenario.launch<ImagePreviewActivity>(preview).use {
            compose.onNodeWithContentDescription("Full image preview").assertIsDisplayed()
        }
    }
}
