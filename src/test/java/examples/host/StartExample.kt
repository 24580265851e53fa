package examples.host

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import android.app.NotificationManager
import app.conversation.di.StoreHolder
import app.service.ServiceLocator
import app.util.RalveLioEventBus
import chat.ConversationsRequestedEvent
import com.jaltanor.converse.feature.conversaton.core.p2p.domain.PeerToPeerManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.jaltanor.converse.managers.ShowPushNotificationWorker
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import conveyer.Conveyer
import java.io.File
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubBackend
import stubs.server.courierAppId

/**
 * The start: runs the example host under Robolectric against the stub server and opens the screen named by the system
 * property `screen` (support, chat, welcome, hub, p2p, push; default welcome) through the facade, after setting the host's
 * country when the property `country` names one. It prints the text the
 * screen shows and saves a picture of it as target/start/<screen>.png.
 *
 *     mvn test -Dtest=StartExample -Dscreen=support
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ExampleHostApplication::class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {

    companion object {
        /** Starts the stub server and points the SDK at it before the host app starts it. */
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.shared }
    }

    private val backend = StubBackend.shared

    @Test
    fun start() {
        val screen = System.getProperty("screen")?.takeIf { it.isNotBlank() } ?: "welcome"
        val app = ApplicationProvider.getApplicationContext<ExampleHostApplication>()
        // The device's part: the app is in the foreground (in an app build a startup provider moves the process
        // lifecycle, and Robolectric runs none).
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.STARTED
        app.signIn(backend.core.sourceToken("ada"))
        until { synchronized(backend.core) { backend.core.contactOfUser["ada"] != null } }
        // The host's country, when given: the chat then offers that country's support languages.
        System.getProperty("country")?.takeIf { it.isNotBlank() }?.let { Conveyer.setCountry(it) }
        when (screen) {
            "support" -> Conveyer.showChat(app, "example")
            "chat" -> Conveyer.showEvent(app, null, "Hello, I need help")
            "welcome" -> Conveyer.showSupport(app)
            // What the help page's "my conversations" action sends to the host's facade.
            "hub" -> {
                backend.hub.supportConversation("ada", "Where is my order?")
                ServiceLocator.getStore().koin.get<RalveLioEventBus>().dispatch(ConversationsRequestedEvent.INSTANCE)
            }
            "p2p" -> {
                val grant = backend.hub.grant("order-7", "ada", status = "active", peerAppId = courierAppId)
                backend.hub.openConversation(grant, "I am at your door")
                Conveyer.setTrackingEnabled(true)
                until { StoreHolder.store.koin.get<PeerToPeerManager>().getGrantWithContact("order-7") != null }
                Conveyer.showArticle(app, "order-7")
            }
            "push" -> {
                // The device's part: WorkManager runs its work at once, and the network is there.
                WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
                val id = backend.hub.supportConversation("ada", "Your refund is on its way")
                Conveyer.initializeWithData(app, mapOf("pushId" to "push-1", "converseNotification" to
                    """{"title":"Support","body":"Your refund is on its way","conversationId":"$id","conversationType":"support"}"""))
                WorkManager.getInstance(app).getWorkInfosByTag(ShowPushNotificationWorker::class.java.name).get()
                    .forEach { WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(it.id) }
                val notifications = app.getSystemService(NotificationManager::class.java)
                until { shadowOf(notifications).allNotifications.isNotEmpty() }
                shadowOf(notifications).allNotifications.first().contentIntent.send()
            }
            else -> error("Unknown screen $screen")
        }
        val activity = awaitStartedActivity(app)
        idleFor(3_000)
        // The screen's windows, the activity's first and any sheet or dialog it shows over it.
        val windows = listOf(activity.window.decorView) + activity.supportFragmentManager.fragments
            .mapNotNull { (it as? DialogFragment)?.dialog?.window?.decorView }
        println("Screen $screen (${activity.javaClass.simpleName}):")
        windows.flatMap { screenTexts(it) }.forEach { println("  $it") }
        val file = File("target/start/$screen.png").apply { parentFile.mkdirs() }
        file.outputStream().use { snapshot(windows).compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.absolutePath}")
    }

    private fun awaitStartedActivity(app: ExampleHostApplication): FragmentActivity {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val intent = shadowOf(app).nextStartedActivity
            if (intent != null) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<FragmentActivity>
                return Robolectric.buildActivity(type, intent).setup().get()
            }
            Thread.sleep(20)
        }
        error("No screen was opened")
    }

    private fun idleFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun screenTexts(view: View): List<String> = when {
        view is ViewRootForTest -> composeTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { screenTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun composeTexts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)) +
            node.children.flatMap { composeTexts(it) }

    private fun snapshot(windows: List<View>): Bitmap =
        Bitmap.createBitmap(windows.first().width, windows.first().height, Bitmap.Config.ARGB_8888).also { bitmap ->
            val canvas = Canvas(bitmap)
            windows.forEach { window ->
                canvas.save()
                canvas.translate(0f, (windows.first().height - window.height).toFloat())
                window.draw(canvas)
                canvas.restore()
            }
        }
}

/** Runs the main looper until [condition] holds, for up to twenty seconds. */
fun until(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
