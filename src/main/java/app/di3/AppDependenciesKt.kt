/*
 * Registers the Koin bindings for message translation. One shared language identifier wraps the ML
 * Kit client, and one shared local translations store is backed by DataStore and the Gson bound
 * under "local". Factory bindings build a fresh Retrofit-created TranslationApi, MessageTranslator
 * and message-backed TranslationRepository on each lookup. TranslationsRepository combines these
 * with locale settings and a date provider, so each instance gets new translators but reuses the
 * single identifier and store.
 */
package app.di3

import app.auth2.ContactSessionManager
import app.chat.translations.TranslationsRepository
import app.date.DateProvider
import app.languageid.MlLanguageIdentifier
import app.languageid.SafeLanguageIdentifier
import com.google.mlkit.nl.languageid.LanguageIdentification
import app.message.MessageDao
import app.network2.RetrofitFactory
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import org.koin.core.qualifier.named
import org.koin.dsl.module
import settings.locale.LocaleTimeSettings
import translations.TranslationRepository as LocalTranslationsStore
import translations.TranslationApi

val appModule =
    module {
        // A single binding, so every MessageTranslator shares one ML Kit identification client.
        single<SafeLanguageIdentifier> {
            provideClientService()
        }
        // A factory binding, so each lookup calls Retrofit create again and returns a new proxy.
        factory<TranslationApi> {
            provideApiService(get<RetrofitFactory>())
        }
        // A single binding, so all repositories read and write through the same DataStore-backed
        // store; named("local") selects the qualified Gson binding rather than an unqualified one.
        single<LocalTranslationsStore> {
            LocalTranslationsStore(
                get<DataStore<Preferences>>(),
                Dispatchers.IO,
                get<Gson>(named("local")),
            )
        }
        factory<TranslationsRepository> {
            TranslationsRepository(
                get<LocaleTimeSettings>(),
                get<app.chat.translations.MessageTranslator>(),
                get<app.chat.translations.TranslationRepository>(),
                get<LocalTranslationsStore>(),
                get<DateProvider>(),
            )
        }
        factory<app.chat.translations.MessageTranslator> {
            app.chat.translations.MessageTranslator(
                get<TranslationApi>(),
                get<SafeLanguageIdentifier>(),
                Dispatchers.IO,
                get<ContactSessionManager>(),
            )
        }
        factory<app.chat.translations.TranslationRepository> {
            app.chat.translations.TranslationRepository(
                get<MessageDao>(),
                Dispatchers.IO,
            )
        }
    }

fun provideClientService() = createClientService()

fun provideApiService(retrofitFactory: RetrofitFactory) = createApiService(retrofitFactory)

/**
 * Wraps the ML Kit client in MlLanguageIdentifier, which runs on the IO dispatcher, and then in
 * SafeLanguageIdentifier.
 */
private fun createClientService(): SafeLanguageIdentifier {
    return SafeLanguageIdentifier(
        MlLanguageIdentifier(
            LanguageIdentification.getClient(),
            Dispatchers.IO,
        ),
    )
}

private fun createApiService(retrofitFactory: RetrofitFactory): TranslationApi {
    // Retrofit create builds an implementation of the interface's annotated methods using
    // translateRetrofit's base URL and converters.
    return retrofitFactory.translateRetrofit.create(TranslationApi::class.java)
}
