package com.jaltanor.converse.feature.zendator.data

import serialization.JsonFieldName
import androidx.annotation.Keep

/**
 * Top-level wrapper holding every country with its language options.
 */
@Keep
data class LanguageSelectorCountries(
    @JsonFieldName("countries")
    val countries: List<LanguageSelectorCountry>
)
