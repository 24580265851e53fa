/*
 * Stores a single locale as a BCP 47 language tag in a private SharedPreferences file and reads it
 * back with Locale.forLanguageTag. It returns null when no tag has been stored.
 */
package support.locale

import android.content.Context
import java.util.Locale

internal object LocalePreferences {

    fun getSavedLocale(applicationContext: Context): Locale? {
        val sharedPreferences = applicationContext.getSharedPreferences(
            PREFERENCE_NAME, Context.MODE_PRIVATE
        )
        val languageTag = sharedPreferences.getString(LOCALE_KEY, null) ?: return null
        return Locale.forLanguageTag(languageTag)
    }

    fun saveLocale(locale: Locale, applicationContext: Context) {
        val sharedPreferences = applicationContext.getSharedPreferences(
            PREFERENCE_NAME, Context.MODE_PRIVATE
        )
        val editor = sharedPreferences.edit()
        editor.putString(LOCALE_KEY, locale.toLanguageTag())
        // apply writes to disk asynchronously, but the in-memory value is updated at once, so a
        // following getSavedLocale already sees it.
        editor.apply()
    }

    private const val PREFERENCE_NAME = "WoltPrefs"
    private const val LOCALE_KEY = "locale"
}
