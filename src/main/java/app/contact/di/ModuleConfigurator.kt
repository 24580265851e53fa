package app.contact.di

import kotlinx.coroutines.Dispatchers
import app.network2.RetrofitFactory
import gq.d_2
import jq.e_2
import notification.PushTokenSyncer
import notification.api.NotificationApi
import pq.c_2
import app.auth2.ContactSessionManager

/**
 * Configures DI bindings for the contact feature.
 */
internal object ModuleConfigurator {

    /**
     * Registers singletons in the given module for:
     * - [NotificationApi]: Created through [provideApi] from the [RetrofitFactory].
     * - [PushTokenSyncer]
     *
     * @param module The module to configure.
     */
    fun configure(module: lq.a_2) {
        val qualifiers = c_2.e

        // Singleton binding. RetrofitFactory is resolved only when the API is first built, not
        // while the module is configured.
        val apiFactory = e_2(
            gq.a_2(
                qualifiers.a(),
                NotificationApi::class,
                null,
                { provideApi(e<RetrofitFactory>(RetrofitFactory::class, null, null)) },
                d_2.Singleton,
                emptyList()
            )
        )
        // Index the factory and, for modules created at start, prepare it for eager creation
        module.g(apiFactory)
        if (module.e()) {
            module.i(apiFactory)
        }
        gq.e_2(module, apiFactory)

        val syncerFactory = e_2(
            gq.a_2(
                qualifiers.a(),
                PushTokenSyncer::class,
                null,
                {
                    // Dependencies are fetched from the container when the syncer is first built,
                    // so NotificationApi and ContactSessionManager must be bound by then.
                    PushTokenSyncer(
                        e<NotificationApi>(NotificationApi::class, null, null),
                        Dispatchers.IO,
                        e<ContactSessionManager>(ContactSessionManager::class, null, null)
                    )
                },
                d_2.Singleton,
                emptyList()
            )
        )
        // Same registration steps as for the API binding above.
        module.g(syncerFactory)
        if (module.e()) {
            module.i(syncerFactory)
        }
        gq.e_2(module, syncerFactory)
    }
}
