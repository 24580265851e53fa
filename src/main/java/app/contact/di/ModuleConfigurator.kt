package app.contact.di

import kotlinx.coroutines.Dispatchers
import app.network2.RetrofitFactory
import notification.PushTokenSyncer
import notification.api.NotificationApi
import app.auth2.ContactSessionManager
import org.koin.core.module.Module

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
    fun configure(module: Module) {
        // Singleton binding. RetrofitFactory is resolved only when the API is first built, not
        // while the module is configured.
        module.single<NotificationApi> {
            provideApi(get<RetrofitFactory>(RetrofitFactory::class, null, null))
        }

        module.single {
                    // Dependencies are fetched from the container when the syncer is first built,
                    // so NotificationApi and ContactSessionManager must be bound by then.
                    PushTokenSyncer(
                        get<NotificationApi>(NotificationApi::class, null, null),
                        Dispatchers.IO,
                        get<ContactSessionManager>(ContactSessionManager::class, null, null)
                    )
        }
    }
}
