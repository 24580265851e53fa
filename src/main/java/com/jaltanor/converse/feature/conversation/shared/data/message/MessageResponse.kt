package com.jaltanor.converse.feature.conversation.shared.data.message

import serialization.JsonFieldName
import androidx.annotation.Keep

/**
 * Wraps a single entity under the "message" key.
 */
@Keep
data class MessageResponse(
    @JsonFieldName("message")
    val message: MessageEntity
)
