/*
 * Persists the chosen support language as one string preference under a fixed key, using the base
 * repository's read and write helpers.
 */
package languageselector

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.chat.storage.BaseDataStoreRepository
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first

class LanguageSelectorStore(
    dataStore: DataStore<Preferences>,
    dispatcher: CoroutineDispatcher,
    gson: Gson
) : BaseDataStoreRepository(dataStore, dispatcher, gson) {

    suspend fun getSupportLanguage(): String? {
        // Only the first emitted value is taken, so the call returns the stored string at that
        // moment.
        return observeString(
            SUPPORT_LANGUAGE_KEY
        ).first()
    }

    suspend fun setSupportLanguage(language: String) {
        putString(
            SUPPORT_LANGUAGE_KEY, value = language
        )
    }

    private companion object {
        const val SUPPORT_LANGUAGE_KEY = "languageselector:supportlanguage"
    }
}
