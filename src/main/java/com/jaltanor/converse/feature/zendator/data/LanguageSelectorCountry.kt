/*
 * Gson maps each country object to its code and its list of LanguageData options.
 */
package com.jaltanor.converse.feature.zendator.data

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class LanguageSelectorCountry(
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("languages")
    val languages: List<LanguageData>
)
