package com.jaltanor.converse.feature.zendator.data

import serialization.JsonFieldName
import androidx.annotation.Keep

/**
 * Outcome attached to a QuickMessage. JSON keys come from JsonFieldName, not the property names.
 */
@Keep
data class Resolution(
    @JsonFieldName("canStartChat")
    val canStartChat: Boolean,
    @JsonFieldName("content")
    val content: String
)
