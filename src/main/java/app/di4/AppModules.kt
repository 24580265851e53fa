/*
 * Registers Koin singletons for token-based authentication: the token API is created from the
 * widget Retrofit instance, and the token repository and the contact session manager are assembled
 * from it. The claims parser is shared by both. The store, date provider and contact repository
 * are resolved from the container when each singleton is first requested.
 */
package app.di4

import app.auth.AuthTokenApi
import app.auth2.AuthTokenRepository
import app.auth2.ContactSessionManager
import app.auth2.TokenClaimsParser
import app.config.AppInfo
import app.date.DateProvider
import app.network2.RetrofitFactory
import contact.repository.ContactRepository
import kotlinx.coroutines.sync.Mutex
import org.koin.dsl.module
import support.session.SessionTokenStore

val appModule = module {
    single<AuthTokenApi> {
        get<RetrofitFactory>().widgetRetrofit.create(AuthTokenApi::class.java)
    }

    single<TokenClaimsParser> { TokenClaimsParser() }

    single<AuthTokenRepository> {
        AuthTokenRepository(
            get<AuthTokenApi>(),
            get<SessionTokenStore>(),
            get<TokenClaimsParser>(),
            appId = AppInfo.appId,
            get<DateProvider>()
        )
    }

    // A new Mutex is created only here, so the single session manager owns one lock per container.
    single<ContactSessionManager> {
        ContactSessionManager(
            get<AuthTokenRepository>(),
            get<ContactRepository>(),
            get<TokenClaimsParser>(),
            Mutex(),
            get<DateProvider>()
        )
    }
}
