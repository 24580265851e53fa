package com.jaltanor.converse.feature.zendator.data

import serialization.JsonFieldName
import androidx.annotation.Keep

/**
 * Recursive tree node. Children and resolution default to null, so a node may have either, both or
 * neither.
 */
@Keep
data class QuickMessage(
    @JsonFieldName("id")
    val id: String,
    @JsonFieldName("message")
    val message: String,
    @JsonFieldName("isNonAction")
    val isNonAction: Boolean,
    @JsonFieldName("children")
    val children: List<QuickMessage>? = null,
    @JsonFieldName("resolution")
    val resolution: Resolution? = null,
)
