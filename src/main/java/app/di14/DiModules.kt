package app.di14

import kotlinx.coroutines.Dispatchers
import app.chatbubble.api.ConversationUpdatesApi
import app.auth2.ContactSessionManager
import gq.d_2
import gq.e_2
import app.network2.RetrofitFactory
import pq.c_2
import app.chatbubble.sync.ConversationRepository

val appModule: lq.a_2 = rq.b {
    val updatesApiFactory = gq.a_2(
        c_2.e.a(),
        ConversationUpdatesApi::class,
        null,
        { _: nq.a_2 ->
            val retrofitFactory = this.e<RetrofitFactory>(RetrofitFactory::class, null, null)
            // Retrofit's create builds an implementation of the interface from its annotations.
            retrofitFactory.getRetrofit().create(ConversationUpdatesApi::class.java)
        },
        d_2.Factory,
        emptyList()
    )
    // The repository lambda resolves ConversationUpdatesApi, so that binding must stay in this
    // module or be loaded alongside it.
    val updatesApiRegistration = jq.a_2(updatesApiFactory)
    g(updatesApiRegistration)
    e_2(this, updatesApiRegistration)

    val repositoryFactory = gq.a_2(
        c_2.e.a(),
        ConversationRepository::class,
        null,
        { _: nq.a_2 ->
            val dispatcher = Dispatchers.IO
            // The session manager is resolved before the API
            val sessionManager = this.e<ContactSessionManager>(ContactSessionManager::class, null, null)
            val updatesApi = this.e<ConversationUpdatesApi>(ConversationUpdatesApi::class, null, null)
            // Resolution order differs from argument order: the constructor takes the API before
            // the session manager.
            ConversationRepository(
                dispatcher,
                updatesApi,
                sessionManager
            )
        },
        d_2.Factory,
        emptyList()
    )
    val repositoryRegistration = jq.a_2(repositoryFactory)
    g(repositoryRegistration)
    e_2(this, repositoryRegistration)
}
