package com.jaltanor.converse.feature.conversation.shared.data.message

import serialization.JsonFieldName
import androidx.annotation.Keep

/**
 * updatedAt is a String here, not a Date, so callers must format it themselves.
 */
@Keep
data class SeenMessage(
    @JsonFieldName("id")
    val id: String,
    @JsonFieldName("updatedAt")
    val updatedAt: String
)
