package com.jaltanor.converse.feature.conversaton.core.support.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import resources.ContentStringRes
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.conversation.ConversationActivityParams
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.chat.launcher.closeLiveChat
import app.chat.launcher.liveChatGraph
import app.chat.launcher.waitFor
import contact.repository.ContactRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.robolectric.RobolectricTestRunner
import stubs.server.ConversationState
import stubs.server.StubServer
import stubs.server.installLanguages
import stubs.server.installChatCore
import stubs.server.installConversations
import stubs.server.installWebSocket

/** The support chat screen opened with the SDK's intent against the stub server: the typed message and the agent's reply show as bubbles; a photo picked through the image chooser is uploaded and shown. */
@RunWith(RobolectricTestRunner::class)
class ConversationActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StubServer().start().also { it.installLanguages() }
    private val core = server.installChatCore()
    private val backend = server.installConversations(ConversationState(core))
    private val socket = server.installWebSocket(backend)
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        koin = liveChatGraph(server, core)
    }

    @After
    fun tearDown() {
        koin.closeLiveChat(server)
    }

    private fun until(check: () -> Boolean) = compose.waitFor(check)

    private fun shown(text: String) = compose.onAllNodesWithTag(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun openedWithTheSdksIntentItSendsTheTypedMessageAndShowsTheAgentsReply() {
        val self = runBlocking { koin.get<ContactRepository>().getStoredContact() }!!
        val intent = ConversationActivity.createIntent(ApplicationProvider.getApplicationContext(), ConversationActivityParams(self = self))
        ActivityScenario.launch<ConversationActivity>(intent).use {
            compose.onNodeWithTag("ComposerTextInputView").performTextInput("hello")
            compose.onNodeWithTag("SendMessageButton").performClick()
            until { shown("hello") && backend.conversations.size == 1 }
            val id = backend.conversations.keys.single()
            // On the join the screen syncs the conversation, and a sync's answer replaces what it holds: the agent
            // writes once that answer is in and the screen has taken it.
            until { socket.hasJoined("widget:conversations:$id") && synchronized(backend) { backend.syncs[id] ?: 0 } > 0 }
            repeat(25) { compose.waitForIdle(); Thread.sleep(20) }

            backend.agentReply(id, "How can I help?")
            until { shown("How can I help?") }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPhotoPickedFromTheLibraryIsUploadedAndShown() {
        val self = runBlocking { koin.get<ContactRepository>().getStoredContact() }!!
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val picked = Uri.parse("content://media/external/images/media/7")
        val photo = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(context.contentResolver).registerInputStream(picked, ByteArrayInputStream(photo.toByteArray()))
        val intent = ConversationActivity.createIntent(context, ConversationActivityParams(self = self))
        ActivityScenario.launch<ConversationActivity>(intent).use { scenario ->
            compose.onNodeWithTag("AddAttachment").performClick()
            compose.onNodeWithText(context.getString(ContentStringRes.photoLibrary)).performClick()
            scenario.onActivity { activity ->
                val chooser = shadowOf(activity).nextStartedActivityForResult
                shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(picked))
            }
            until { backend.images.size == 2 && backend.conversations.size == 1 && shown("Image1") }
        }
    }
}
