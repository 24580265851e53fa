package app.chat.launcher

import android.app.Application
import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.api.EndpointUrls
import app.config.AppInfo
import app.config2.BuildEnvironment
import app.di.ApplicationModule
import app.conversation.di.StoreHolder
import app.setup.ModuleInstaller
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.jaltanor.converse.feature.conversation.shared.domain.websocket.WebSocketClient
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
import org.robolectric.Shadows.shadowOf
import stubs.server.ChatCoreState
import stubs.server.StubServer
import zalvobex.conversationModule

/** The chat SDK's Koin graph as ChatSdk installs it, in the LOCAL environment pointed at [server], with empty stores. */
fun chatGraph(server: StubServer, koinApp: KoinApplication = koinApplication()): Koin {
    EndpointUrls.localBaseUrl = server.baseUrl
    AppInfo.appId = "app-1"
    AppInfo.appVersion = "1.0"
    AppInfo.environment = BuildEnvironment.LOCAL
    val app = ApplicationProvider.getApplicationContext<Application>()
    val application = ApplicationModule.create(koinApp.modules(conversationModule), app)
    ModuleInstaller.install(application)
    return application.koin.also { koin -> runBlocking { koin.get<DataStore<Preferences>>().edit { it.clear() } } }
}

/** Signs [user] in through the SDK with a source token of the stub server's. */
fun Koin.signIn(core: ChatCoreState, user: String = "ada") {
    val done = CompletableFuture<Boolean>()
    get<DeviceTokenRegistrar>().signInWithToken(core.sourceToken(user), null) { done.complete(it) }
    assertTrue(done.get(30, TimeUnit.SECONDS))
}

/** The chat SDK's graph in its own store, signed in against [server], the app in the foreground and the socket up, as the conversation screens run. */
fun liveChatGraph(server: StubServer, core: ChatCoreState): Koin =
    chatGraph(server, StoreHolder.store).also { koin ->
        koin.signIn(core)
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.STARTED
        koin.get<WebSocketClient>().initialize()
    }

/** Takes down what [liveChatGraph] started, and the server. */
fun Koin.closeLiveChat(server: StubServer) {
    get<WebSocketClient>().terminate()
    unloadModules(listOf(conversationModule))
    server.stop()
}

/** Waits up to ten seconds for [check], letting the screen settle between tries. */
fun ComposeTestRule.waitFor(check: () -> Boolean) {
    repeat(500) {
        if (check()) return
        waitForIdle()
        Thread.sleep(20)
    }
    assertTrue(check())
}

/** Waits up to ten seconds for [check], running the main looper between tries. */
fun idleUntil(check: () -> Boolean) {
    repeat(500) {
        if (check()) return
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    assertTrue(check())
}
