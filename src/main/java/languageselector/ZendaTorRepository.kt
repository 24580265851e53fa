/*
 * Resolves which support-language data applies to the session's country. The country list is
 * loaded once into a shared cache, from the remote source with a local fallback. Lookups match the
 * ISO code stored in dataStore against the country returned by configProvider.getSessionInfo().
 * Several public calls run on the IO dispatcher inside runCatching, so their failures come back as
 * a Result rather than being thrown. The same cache also holds a flag recording whether the
 * selector was shown.
 */
package languageselector

import app.config.AppInfoProvider
import app.config2.CountryCode
import app.zendator.remote.LanguageSelectorRemoteDataSource
import app.zendator.state.LanguageSelectorLocalDataSource
import app.zendator.state.LanguageSelectorState
import com.jaltanor.converse.feature.zendator.data.LanguageData
import com.jaltanor.converse.feature.zendator.data.LanguageSelectorCountries
import com.jaltanor.converse.feature.zendator.data.LanguageSelectorCountry
import com.jaltanor.converse.feature.zendator.data.QuickMessage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ZendaTorRepository(
    private val cache: LanguageSelectorState,
    private val localDataSource: LanguageSelectorLocalDataSource,
    private val remoteDataSource: LanguageSelectorRemoteDataSource,
    private val dataStore: LanguageSelectorStore,
    private val configProvider: AppInfoProvider,
    private val ioDispatcher: CoroutineDispatcher,
) {
    companion object {
        private val FALLBACK_COUNTRY = CountryCode("FI", "FIN")
    }

    /**
     * Returns the cached list when there is one; otherwise it loads the list and stores it for
     * later calls.
     */
    private suspend fun fetchCountries(): LanguageSelectorCountries {
        val cached = cache.countries
        if (cached != null) return cached

        return withContext(ioDispatcher) {
            // Remote list, falling back to local data when it is empty or the request fails
            val result = runCatching {
                val remote = remoteDataSource.getCountries(configProvider.getAppId())
                // An empty remote list is treated like a failure. Any exception here, including
                // one from getAppId, also leads to the local list. If the local source then throws
                // inside getOrElse, that exception reaches the caller.
                remote.takeIf { it.countries.isNotEmpty() } ?: localDataSource.getCountries()
            }.getOrElse { localDataSource.getCountries() }

            // The local fallback is cached too, so later calls never retry the remote source.
            cache.countries = result
            result
        }
    }

    /**
     * Matches the country by alpha2 first, then the language by ISO code; a miss at either step
     * gives null.
     */
    private fun findLanguage(
        list: List<LanguageSelectorCountry>,
        isoCode: String?,
        country: CountryCode?,
    ): LanguageData? = list.firstOrNull { it.countryCode == country?.alpha2 }
        ?.languages?.firstOrNull { it.isoCode == isoCode }

    private suspend fun findCurrentCountryLanguages(): List<LanguageData>? {
        val selectedCountryCode = configProvider.getSessionInfo()
        val countries = fetchCountries()
        return countries.countries.firstOrNull { it.countryCode == selectedCountryCode?.alpha2 }?.languages
    }

    /**
     * For example, a stored "de" with a session country that has no "de" entry falls back to "en"
     * under the FI entry. The result is null if that is also missing.
     */
    suspend fun getLanguageData(): LanguageData? {
        val isoCode = dataStore.getSupportLanguage()
        val country = configProvider.getSessionInfo()
        val countries = fetchCountries().countries

        return findLanguage(
            list = countries,
            isoCode = isoCode,
            country = country,
        ) ?: findLanguage(
            list = countries,
            isoCode = "en",
            country = FALLBACK_COUNTRY,
        )
    }

    /**
     * Yields an empty list when no language resolves or the resolved language has no zendaTor
     * children.
     */
    suspend fun getZendaTor(): List<QuickMessage> = getLanguageData()?.zendaTor?.children ?: emptyList()

    suspend fun getLanguageByIsoCode(): Result<LanguageData?> = withContext(ioDispatcher) {
        runCatching {
            val isoCode = dataStore.getSupportLanguage()
            val countryLanguages = findCurrentCountryLanguages()
            countryLanguages?.firstOrNull { it.isoCode == isoCode }
        }
    }

    suspend fun getSelectedLanguage(): Result<LanguageData?> = withContext(ioDispatcher) {
        runCatching {
            val isoCode = dataStore.getSupportLanguage()
            val countryLanguages = findCurrentCountryLanguages()
            // When the stored code is null or matches nothing, the language flagged isDefault is
            // used instead.
            countryLanguages?.firstOrNull { it.isoCode == isoCode }
                ?: countryLanguages?.firstOrNull { it.isDefault }
        }
    }

    suspend fun getLanguages(): Result<List<LanguageData>> = withContext(ioDispatcher) {
        runCatching {
            findCurrentCountryLanguages() ?: emptyList()
        }
    }

    suspend fun hasStoredLanguage(): Result<Boolean> = withContext(ioDispatcher) {
        runCatching {
            // Only checks that a code is stored, not that it matches any country's languages.
            dataStore.getSupportLanguage() != null
        }
    }

    suspend fun setLanguage(isoCode: String): Result<Unit> = withContext(ioDispatcher) {
        runCatching {
            dataStore.setSupportLanguage(isoCode)
        }
    }

    fun markSelectorShown() {
        // The flag lives in the shared cache rather than in dataStore.
        cache.open = true
    }

    fun wasSelectorShown(): Boolean = cache.open
}
