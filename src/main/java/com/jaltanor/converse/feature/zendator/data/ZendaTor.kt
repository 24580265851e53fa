package com.jaltanor.converse.feature.zendator.data

import serialization.JsonFieldName
import androidx.annotation.Keep

/**
 * Root of the tree. Unlike QuickMessage, its children list is required and non-null.
 */
@Keep
data class ZendaTor(
    @JsonFieldName("id")
    val id: String,
    @JsonFieldName("message")
    val message: String,
    @JsonFieldName("isNonAction")
    val isNonAction: Boolean,
    @JsonFieldName("children")
    val children: List<QuickMessage>
)
