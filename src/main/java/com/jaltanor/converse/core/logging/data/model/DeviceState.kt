package com.jaltanor.converse.core.logging.data.model

import serialization.JsonFieldName
import androidx.annotation.Keep

/**
 * clockFormat is free text rather than an enum, and the language list may be empty.
 */
@Keep
data class DeviceState(
    @field:JsonFieldName("clockFormat") val clockFormat: String,
    @field:JsonFieldName("devicePreferredLanguages") val devicePreferredLanguages: List<String>,
)
