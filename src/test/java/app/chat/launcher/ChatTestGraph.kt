package app.chat.launcher

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.api.EndpointUrls
import app.config.AppInfo
import app.config2.BuildEnvironment
import app.di.ApplicationModule
import app.setup.ModuleInstaller
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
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
