package app.config

import java.util.Locale

object CountryCodes {

    /**
     * Built once. Lookup is an exact, case-sensitive match, so "us" is rejected.
     */
    private val isoCountryCodes = Locale.getISOCountries().toSet()

    fun isValidCountryCode(code: String): Boolean {

        // XK (Kosovo) is a user-assigned code that is not part of the ISO country list
        return isoCountryCodes.contains(code) || code == "XK"
    }
}
