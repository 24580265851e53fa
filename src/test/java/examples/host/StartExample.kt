package examples.host

import android.app.Activity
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

/**
 * The start: runs the example host under Robolectric against the stub server and opens the screen named by the system
 * property `screen` (support, chat, welcome, hub, p2p, push; default welcome) through the facade. It prints the text the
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
        app.signIn(backend.core.sourceToken("ada"))
        until { synchronized(backend.core) { backend.core.contactOfUser["ada"] != null } }
        when (screen) {
            "support" -> Conveyer.showChat(app, "example")
            "chat" -> Conveyer.showEvent(app, null, "Hello, I need help")
            "welcome" -> Conveyer.showSupport(app)
            // What the help page's "my conversations" action sends to the host's facade.
            "hub" -> {
                backend.hub.supportConversation("ada", "Where is my order?")
                ServiceLocator.getStore().koin.get<RalveLioEventBus>().dispatch(ConversationsRequestedEvent())
            }
            "p2p" -> {
                val grant = backend.hub.grant("order-7", "ada", status = "active")
                backend.hub.openConversation(grant, "I am at your door")
                Conveyer.setTrackingEnabled(true)
                until { StoreHolder.store.koin.get<PeerToPeerManager>().getGrantWithContact("order-7") != null }
                Conveyer.showArticle(app, "order-7")
            }
            "push" -> {
                val id = backend.hub.supportConversation("ada", "Your refund is on its way")
                Conveyer.initializeWithData(app, mapOf("pushId" to "push-1", "converseNotification" to
                    """{"title":"Support","body":"Your refund is on its way","conversationId":"$id","conversationType":"support"}"""))
                val notifications = app.getSystemService(NotificationManager::class.java)
                until { shadowOf(notifications).allNotifications.isNotEmpty() }
                shadowOf(notifications).allNotifications.first().contentIntent.send()
            }
            else -> error("Unknown screen $screen")
        }
        val activity = awaitStartedActivity(app)
        idleFor(3_000)
        println("Screen $screen (${activity.javaClass.simpleName}):")
        screenTexts(activity.window.decorView).forEach { println("  $it") }
        val file = File("target/start/$screen.png").apply { parentFile.mkdirs() }
        file.outputStream().use { snapshot(activity.window.decorView).compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.absolutePath}")
    }

    private fun until(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun awaitStartedActivity(app: ExampleHostApplication): Activity {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val intent = shadowOf(app).nextStartedActivity
            if (intent != null) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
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

    private fun snapshot(view: View): Bitmap =
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
}
