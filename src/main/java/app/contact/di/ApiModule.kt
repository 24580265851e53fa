package app.contact.di

import app.network2.RetrofitFactory
import notification.api.NotificationApi
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Dependency injection module for the contact feature.
 *
 * Provides:
 * - [NotificationApi]
 * - [notification.PushTokenSyncer]
 */
val module: Module = module(false, ModuleConfigurator::configure)

/**
 * Provides a [NotificationApi] instance from the Retrofit instance of the given [RetrofitFactory].
 *
 * @param retrofitFactory Factory holding the Retrofit instance.
 * @return [NotificationApi] instance.
 */
internal fun provideApi(retrofitFactory: RetrofitFactory): NotificationApi {
    // Retrofit builds the implementation from the NotificationApi annotations. The module binds
    // the result as a singleton, so this is not called per request.
    return retrofitFactory.widgetRetrofit.create(NotificationApi::class.java)
}
