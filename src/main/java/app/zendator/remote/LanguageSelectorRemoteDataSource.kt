package app.zendator.remote

import com.jaltanor.converse.feature.zendator.data.LanguageSelectorCountries

/** The language and quick-message catalogue of an app, as the server serves it. */
interface LanguageSelectorRemoteDataSource {
    suspend fun getCountries(appId: String): LanguageSelectorCountries
}
