/*
 * Registers the log-event pieces with Koin. LogEventsApi is a factory, so each lookup builds a new
 * client from the telemetry Retrofit instance. LoggingEventStore, LocalLogger and EventLogger are
 * singletons. EventLogger takes the store, API client and local logger from this module, and
 * session, contact, config, locale and date objects from other definitions, so those must be
 * registered in loaded modules before it is first resolved.
 */
package app.di11

import app.auth2.ContactSessionManager
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.config.AppInfoProvider
import app.contact.data.ContactStore
import app.date.DateFormatter
import app.date.DateProvider
import app.logging.api.LogEventsApi
import app.logging3.LoggingEventStore
import app.logging4.EventLogger
import app.logging4.LocalLogger
import app.network2.RetrofitFactory
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import org.koin.core.qualifier.named
import org.koin.dsl.module
import settings.locale.LocaleTimeSettings
import support.session.SessionTokenStore

// Koin definitions for collecting and sending log events
val loggingModule = module {
    factory { get<RetrofitFactory>().telemetryRetrofit.create(LogEventsApi::class.java) }

    // Each store access runs on Dispatchers.IO and uses the Gson registered under the "local"
    // qualifier, not an unqualified Gson.
    single {
        LoggingEventStore(
            get<DataStore<Preferences>>(),
            Dispatchers.IO,
            get<Gson>(named("local"))
        )
    }
    single { LocalLogger() }

    // The Mutex is created inside this single block, so the one EventLogger instance owns its lock
    // and shares it with no other object.
    single {
        EventLogger(
            ioDispatcher = Dispatchers.IO,
            authenticator = get<ContactSessionManager>(),
            configProvider = get<AppInfoProvider>(),
            deviceConfigProvider = get<LocaleTimeSettings>(),
            contactDataStore = get<ContactStore>(),
            tokenDataStore = get<SessionTokenStore>(),
            loggingDataStore = get<LoggingEventStore>(),
            loggingApi = get<LogEventsApi>(),
            mutex = Mutex(),
            dateFormatter = get<DateFormatter>(),
            dateProvider = get<DateProvider>(),
            localLogger = get<LocalLogger>()
        )
    }
}
