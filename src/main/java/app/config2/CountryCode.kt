/*
 * Holds two country code strings, alpha2 and alpha3, as one immutable value.
 */
package app.config2

data class CountryCode(
    val alpha2: String,
    val alpha3: String
)
