package app.contact.di

import app.network2.RetrofitFactory
import notification.api.NotificationApi
import rq.c_2

/**
 * Dependency injection module for the contact feature.
 *
 * Provides:
 * - [NotificationApi]
 * - [notification.PushTokenSyncer]
 */
val module: lq.a_2 = c_2.b(false, ModuleConfigurator::configure, 1, null)

/**
 * Provides a [NotificationApi] instance from the Retrofit instance of the given [RetrofitFactory].
 *
 * @param retrofitFactory Factory holding the Retrofit instance.
 * @return [NotificationApi] instance.
 */
internal fun provideApi(retrofitFactory: RetrofitFactory): NotificationApi {
    // Retrofit builds the implementation from the NotificationApi annotations. The module binds
    // the result as a singleton, so this is not called per request.
    return retrofitFactory.retrofit().create(NotificationApi::class.java)
}
