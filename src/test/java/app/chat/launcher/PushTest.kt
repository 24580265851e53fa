/*
 * Drives the SDK's push path against the stub server, with one test each for the acknowledgement
 * worker, push recognition, the system notification, the in-app toast and the chat bubble. Each
 * test gets a graph built by chatGraph in StoreHolder's store and signed in as the stub server's
 * user. The compose rule's activity supplies the content view that the toast and the bubble attach
 * to, and tests find them there by view tag. Settings that outlive a test, the bubble feature flag
 * and the graph's instances, are reset in tearDown, which also stops the server.
 */
package app.chat.launcher

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.jaltanor.converse.feature.conversaton.core.support.ui.ConversationActivity
import com.jaltanor.converse.managers.ShowPushNotificationWorker
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import app.chatbubble.sync.ChatBubbleController
import app.config.AppInfo
import app.config.ConfigKeys
import app.conversation.di.StoreHolder
import app.rotation.MessageState
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jaltanor.converse.feature.chatbubble.domain.model.ChatBubbleClickAction
import com.jaltanor.converse.feature.conversation.shared.data.conversation.ConversationType
import com.jaltanor.converse.managers.PushAcknowledgeWorker
import inappnotification.InAppNotificationManager
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import kotlin.concurrent.thread
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.robolectric.RobolectricTestRunner
import stubs.server.ConversationState
import stubs.server.StubServer
import stubs.server.installChatCore
import stubs.server.installConversations
import stubs.server.installPush
import zalvobex.conversationModule

/** Push recognition, acknowledgement, the system notification, the in-app toast and the chat bubble, through the SDK's graph against the stub server. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    /**
     * Launches a bare ComponentActivity that the toast and bubble tests resume their managers on
     * and search for added views.
     */
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * Starts while the test instance is built, before setUp, so each test method gets its own
     * server.
     */
    private val server = StubServer().start()
    /**
     * The chat core state holds the contacts and access tokens that signIn and the conversation
     * state rely on.
     */
    private val core = server.installChatCore()
    /**
     * The push state wraps the conversation state, so tests reach server-side conversations
     * through push.conversations and read acknowledgements from push.acknowledged.
     */
    private val push = server.installPush(server.installConversations(ConversationState(core)))
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        // The SDK's workers resolve from its own Koin application, so the graph goes there.
        koin = chatGraph(server, StoreHolder.store)
        // signIn blocks for up to 30 seconds and fails the test unless the SDK reports success.
        koin.signIn(core)
        // Gives the activity an empty composition, so it is up before the tests add views to it.
        compose.setContent { }
    }

    @After
    fun tearDown() {
        // The flag lives on the shared AppInfo, so it is switched off here even when the bubble
        // test fails before finishing.
        AppInfo.setFeature(ConfigKeys.ChatBubble, false)
        // Drops the graph's instances; the store itself lives on for the next test.
        koin.unloadModules(listOf(conversationModule))
        // Stopped after the graph is unloaded, so no graph instance is left pointing at a live
        // server.
        server.stop()
    }

    /**
     * The !! makes a missing content frame fail at once instead of as a later null error.
     */
    private fun contentView() = compose.activity.findViewById<ViewGroup>(android.R.id.content)!!

    @Test
    fun acknowledgementReachesServer() {
        // The worker is built directly rather than enqueued, so doWork runs on the test thread
        // with exactly this input.
        val worker = TestListenableWorkerBuilder<PushAcknowledgeWorker>(ApplicationProvider.getApplicationContext<Application>())
            .setInputData(workDataOf("PUSH_ID" to "push-1"))
            .build()

        // doWork is suspending, hence runBlocking.
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        // The server records one pair, the signed-in user's contact id and the push id, so a
        // second or missing acknowledgement fails the equality.
        assertEquals(listOf(core.contactOfUser.getValue("ada") to "push-1"), push.acknowledged)
    }

    @Test
    fun chatPushIsRecognisedAndOtherMapsAreNot() {
        val handler = koin.get<PushNotificationHandler>()
        // A map carrying converseNotification and pushId counts as the SDK's push, while a map
        // with only a title does not.
        assertTrue(handler.isConversePush(mapOf("converseNotification" to "{}", "pushId" to "push-1")))
        assertFalse(handler.isConversePush(mapOf("title" to "Weekend sale")))
    }

    @Test
    fun pushInBackgroundPostsNotificationThatOpensConversation() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // A synchronous executor runs work on the thread that enqueues or releases it, so the
        // worker runs as soon as its constraints are met.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // The notification channel is created first so the posted notification has a channel to go
        // to.
        val handler = koin.get<PushNotificationHandler>().apply { ensureNotificationChannel(app) }

        // handlePush does not post the notification itself; it enqueues a
        // ShowPushNotificationWorker, found below by its class-name tag.
        handler.handlePush(app, mapOf(
            "converseNotification" to """{"title":"Anna","body":"Your order is on its way","conversationId":"c-1","conversationType":"support"}""",
            "pushId" to "push-2",
        ))
        // single() also asserts that exactly one such work request was enqueued.
        val work = WorkManager.getInstance(app).getWorkInfosByTag(ShowPushNotificationWorker::class.java.name).get().single()
        // Until the test driver marks its constraints met, the work stays enqueued and nothing is
        // posted.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(work.id)

        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        compose.waitUntil(10_000) { notifications.allNotifications.isNotEmpty() }
        // The notification's PendingIntent is read back through its shadow to see which activity
        // it starts.
        val intent = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        assertEquals(ConversationActivity::class.java.name, intent.component?.className)
        // The conversationId from the push JSON ends up as this extra.
        assertEquals("c-1", intent.getStringExtra("extra:conversation_id"))
    }

    @Test
    fun inAppToastTapOpensConversation() {
        // Records each toast tap as the conversation id and type passed to the callback.
        val opened = mutableListOf<Pair<String?, ConversationType?>>()
        // The push handler's own toast manager, on the activity it is resumed with.
        val manager = InAppNotificationManager.getInstance().apply { notificationCallback = { _, id, type -> opened += id to type } }
        // Runs on the UI thread because resuming attaches the manager to the activity's views; the
        // finally block detaches it again.
        compose.runOnUiThread { manager.onActivityResumed(compose.activity, emptyList()) }
        try {
            val activity = compose.activity
            // Unlike the background push, these maps carry no pushId.
            fun push(title: String, id: String) = koin.get<PushNotificationHandler>().handlePush(activity, mapOf(
                "converseNotification" to """{"title":"$title","body":"Your order is on its way","conversationId":"$id","conversationType":"support"}""",
            ))
            // Two pushes that arrive together on a messaging thread leave one toast, the later one.
            thread { push("Ben", "c-0"); push("Anna", "c-1") }.join()
            // Lets the UI work posted by the two pushes run before the toast views are counted.
            compose.waitForIdle()
            // Counts only the direct children of the content frame that carry the toast tag.
            assertEquals(1, contentView().let { view -> (0 until view.childCount).count { view.getChildAt(it).tag == "converse_in_app_notification" } })

            // The toast is found by the later push's title.
            compose.onNodeWithText("Anna").performClick()
            compose.waitForIdle()

            // The tap reports c-1, and the JSON type "support" arrives as
            // ConversationType.SUPPORT.
            assertEquals(listOf("c-1" to ConversationType.SUPPORT), opened)
            // Tapping also removes the toast from the content frame.
            assertNull(contentView().findViewWithTag<View>("converse_in_app_notification"))
        } finally {
            // Pausing detaches the shared manager from this activity, so the next test does not
            // inherit it.
            compose.runOnUiThread { manager.onActivityPaused() }
        }
    }

    @Test
    fun bubbleShowsUnreadStateFromServerAndClickOpensConversation() {
        // Switched on before the controller is resolved and resumed; tearDown switches it off
        // again.
        AppInfo.setFeature(ConfigKeys.ChatBubble, true)
        val contact = core.contactOfUser.getValue("ada")
        // A server-side open support conversation whose contacts include the signed-in user, so it
        // is counted as that user's.
        push.conversations.conversations["c-1"] = JsonObject().apply {
            addProperty("id", "c-1"); addProperty("type", "support"); addProperty("status", "open")
            add("contacts", JsonArray().apply { add(JsonObject().apply { addProperty("id", contact) }) })
        }
        // The agent's reply is what should show as unread in the bubble.
        push.conversations.agentReply("c-1", "We have an update")
        val clicks = mutableListOf<ChatBubbleClickAction>()
        // Records the action of each bubble click.
        val controller = koin.get<ChatBubbleController>().apply { transitionCallback = { _, action, _ -> clicks += action } }

        // The bubble is attached to the activity when the controller is resumed on it.
        compose.runOnUiThread { controller.onActivityResumed(compose.activity, emptyList()) }
        controller.emitDismissEvent()
        // The bubble view appears only after the controller has loaded state, so the test polls
        // for its tag for up to ten seconds.
        compose.waitUntil(10_000) { contentView().findViewWithTag<View>("converse_chat_bubble") != null }

        val bubble = contentView().findViewWithTag<View>("converse_chat_bubble")
        // Reads the view's private stateFlow field by reflection to inspect its current message
        // state.
        val state = bubble.javaClass.getDeclaredField("stateFlow").apply { isAccessible = true }.get(bubble) as StateFlow<*>
        // NewMessagesState shows that the agent's reply was counted as unread.
        assertTrue(state.value is MessageState.NewMessagesState)
        compose.runOnUiThread { bubble.performClick() }
        // One click gives exactly one OpenConversationAction carrying the conversation id and its
        // type string.
        assertEquals(listOf(ChatBubbleClickAction.OpenConversationAction("c-1", "support")), clicks)
    }
}
