package com.jaltanor.converse.feature.zendator.data

import serialization.JsonFieldName
import androidx.annotation.Keep

/**
 * Nothing here forces exactly one of the languages to have isDefault set.
 */
@Keep
data class LanguageSelectorCountry(
    @JsonFieldName("countryCode")
    val countryCode: String,
    @JsonFieldName("languages")
    val languages: List<LanguageData>
)
