/*
 * Registers a Koin module with two factory bindings: the conversation updates API, created from
 * the widget Retrofit instance, and a ConversationRepository built from the IO dispatcher, that
 * API and the contact session manager. Being factories, every lookup yields a new object.
 */
package app.di14

import kotlinx.coroutines.Dispatchers
import app.chatbubble.api.ConversationUpdatesApi
import app.auth2.ContactSessionManager
import org.koin.core.module.Module
import org.koin.dsl.module
import app.network2.RetrofitFactory
import app.chatbubble.sync.ConversationRepository

val appModule: Module = module {
    factory<ConversationUpdatesApi> {
            val retrofitFactory = this.get<RetrofitFactory>(RetrofitFactory::class, null, null)
            // Retrofit builds the API implementation from the interface's annotated methods.
            retrofitFactory.widgetRetrofit.create(ConversationUpdatesApi::class.java)
    }
    factory {
            val dispatcher = Dispatchers.IO
            // The session manager is resolved before the API
            val sessionManager = this.get<ContactSessionManager>(ContactSessionManager::class, null, null)
            val updatesApi = this.get<ConversationUpdatesApi>(ConversationUpdatesApi::class, null, null)
            ConversationRepository(
                dispatcher,
                updatesApi,
                sessionManager
            )
    }
}
