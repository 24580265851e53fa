/*
 * Top-level Gson wrapper: the countries array, each entry holding its language options.
 */
package com.jaltanor.converse.feature.zendator.data

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class LanguageSelectorCountries(
    @SerializedName("countries")
    val countries: List<LanguageSelectorCountry>
)
