package country

import app.config2.CountryCode
import java.util.Locale

/** Reads an ISO 3166-1 alpha-2 or alpha-3 country code, in any case, into both forms. */
class CountryCodeParser {

    /** Null when [code] is neither an alpha-2 nor an alpha-3 code. */
    fun parse(code: String): CountryCode? {
        val upper = code.trim().uppercase(Locale.ROOT)
        return Locale.getISOCountries().firstNotNullOfOrNull { alpha2 ->
            val alpha3 = Locale("", alpha2).isO3Country
            if (upper == alpha2 || upper == alpha3) CountryCode(alpha2, alpha3) else null
        }
    }

    companion object {
        val instance = CountryCodeParser()
    }
}
