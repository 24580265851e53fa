/*
 * Persists translation settings in a Preferences DataStore through the inherited getObject and
 * putObject helpers. It stores the supported-languages record and the auto-translation flag, each
 * under its own fixed key, and every read and write suspends.
 */
package translations

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

import app.chat.storage.BaseDataStoreRepository

import com.google.gson.Gson
import com.jaltanor.converse.feature.conversation.translations.data.model.SupportedLanguagesRecord

import kotlinx.coroutines.CoroutineDispatcher

class TranslationRepository(dataStore: DataStore<Preferences>, dispatcher: CoroutineDispatcher, gson: Gson) :
    BaseDataStoreRepository(dataStore, dispatcher, gson) {

    /**
     * The result is nullable, so callers must handle having no stored record.
     */
    suspend fun loadSupportedLanguages() : SupportedLanguagesRecord? {
        return getObject(key = TRANSLATIONS_PREFERENCE_KEY, SupportedLanguagesRecord::class.java)
    }

    suspend fun isAutoTranslationEnabled() : Boolean {
        // An absent or null stored value becomes false, so auto-translation counts as disabled
        // until it is explicitly saved.
        return getObject(key = AUTO_TRANSLATIONS_PREFERENCE_KEY, Boolean::class.java) ?: false
    }

    suspend fun saveSupportedLanguages(supportedLanguages: SupportedLanguagesRecord) {
        putObject<SupportedLanguagesRecord>(key = TRANSLATIONS_PREFERENCE_KEY, value = supportedLanguages)
    }
    suspend fun setAutoTranslationEnabled(enabled: Boolean) {
        putObject<Boolean>(key = AUTO_TRANSLATIONS_PREFERENCE_KEY, value = enabled)
    }

    private companion object {
        /**
         * Both keys share the translations: prefix; changing either string leaves previously saved
         * data stranded under the old key.
         */
        private const val TRANSLATIONS_PREFERENCE_KEY = "translations:languages"
        private const val AUTO_TRANSLATIONS_PREFERENCE_KEY = "translations:auto:translation:enabled"
    }

}
