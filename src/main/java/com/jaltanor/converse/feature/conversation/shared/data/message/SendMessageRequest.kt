package com.jaltanor.converse.feature.conversation.shared.data.message

import serialization.JsonFieldName
import androidx.annotation.Keep

/**
 * Carries Message, not MessageEntity, under the "message" key.
 */
@Keep
data class SendMessageRequest(
    @JsonFieldName("message")
    val message: Message
)
