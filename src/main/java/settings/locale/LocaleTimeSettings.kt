/*
 * Reads the device's time format and language preferences from the Context; isSupported is
 * hard-wired to false.
 */
package settings.locale

import android.content.Context
import android.os.LocaleList
import android.text.format.DateFormat
import java.util.ArrayList
import java.util.Locale
import time.TimeFormat

class LocaleTimeSettings(private val context: Context) {
    /**
     * Fetched once per instance; the membership checks below scan this array.
     */
    private val isoLanguages = Locale.getISOLanguages()

    val isSupported: Boolean
        get() = false

    fun getTimeFormat(): TimeFormat {
        // Follows the user's 12/24-hour system setting for this Context.
        val is24h = DateFormat.is24HourFormat(context)
        return when (is24h) {
            true -> TimeFormat.TWENTY_FOUR_HRS
            false -> TimeFormat.TWELVE_HRS
        }
    }

    fun getPreferredLanguages(): List<String> {
        val localeList: LocaleList = context.resources.configuration.locales
        return when {
            localeList.isEmpty -> emptyList()
            else -> {
                val result = ArrayList<String>()
                for (i in 0 until localeList.size()) {
                    val locale = localeList.get(i)
                    // Languages absent from the ISO list are dropped and duplicates are kept, so
                    // locales en-US, fr-FR, en-GB give [en, fr, en].
                    if (locale.language in isoLanguages) {
                        result.add(element = locale.language.lowercase())
                    }
                }
                result
            }
        }

    }
}
