package com.jaltanor.converse.feature.zendator.data

import serialization.JsonFieldName
import androidx.annotation.Keep

/**
 * One language option for a country; zendaTor is the root of its message tree.
 */
@Keep
data class LanguageData(
    @JsonFieldName("isoCode")
    val isoCode: String,
    @JsonFieldName("displayName")
    val displayName: String,
    @JsonFieldName("emoji")
    val emoji: String,
    @JsonFieldName("isDefault")
    val isDefault: Boolean,
    @JsonFieldName("zendaTor")
    val zendaTor: ZendaTor
)
