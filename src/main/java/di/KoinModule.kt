/*
 * Registers the conversation feature's Koin definitions: a WebSocketClient singleton backed by
 * RTM, plus factories for ConversationApi and ConversationRepository. Each definition hands off to
 * a nested object whose create method resolves its dependencies from the Koin scope when an
 * instance is requested, and none reads the passed parameters. The repository definition asks the
 * same scope for ConversationApi, so that factory must stay registered for repositories to
 * resolve. Because both are factories, every repository request also builds a fresh API.
 */
package di

import androidx.lifecycle.ProcessLifecycleOwner
import app.auth2.ContactSessionManager
import app.config.AppInfoProvider
import app.config.ConfigDataStore
import app.conversation.data.ConversationRepository
import app.logging4.EventLogger
import app.network2.RetrofitFactory
import com.jaltanor.converse.feature.conversation.shared.domain.websocket.RTM
import com.jaltanor.converse.feature.conversation.shared.domain.websocket.WebSocketClient
import conversation.api.ConversationApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import websocket.GsonProvider

/**
 * Koin definitions of the conversation module
 */
object KoinModule {

    /**
     * Invoked from the module block in Injection.kt; single keeps one client per Koin container,
     * while factory creates a new instance on every get.
     */
    fun configure(module: Module) {
        // WebSocket client (RTM)
        module.single<WebSocketClient>(definition = RtmDefinition::create)

        // REST API
        module.factory<ConversationApi>(definition = ApiServiceDefinition::create)

        // Repository
        module.factory<ConversationRepository>(definition = RepositoryDefinition::create)
    }

    object RtmDefinition {
        fun create(scope: Scope, @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder): WebSocketClient {
            // Binds the client to the whole-process lifecycle and gives it its own Mutex, with
            // Dispatchers.Default passed as the IO dispatcher.
            return RTM(
                authenticator = scope.get<ContactSessionManager>(),
                gson = GsonProvider.gson(),
                configDataStore = scope.get<ConfigDataStore>(),
                configProvider = scope.get<AppInfoProvider>(),
                logger = scope.get<EventLogger>(),
                lifecycleOwner = ProcessLifecycleOwner.get(),
                ioDispatcher = Dispatchers.Default,
                mainDispatcher = Dispatchers.Main,
                mutex = Mutex()
            )
        }
    }

    object ApiServiceDefinition {
        fun create(scope: Scope, @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder): ConversationApi {
            // Delegates to provideApi so the Retrofit wiring lives in one place.
            return provideApi(scope.get<RetrofitFactory>())
        }
    }

    object RepositoryDefinition {
        fun create(scope: Scope, @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder): ConversationRepository {
            return provideRepository(
                api = scope.get<ConversationApi>(),
                contactSessionManager = scope.get<ContactSessionManager>()
            )
        }
    }
}
