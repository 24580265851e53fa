package com.jaltanor.converse.feature.conversation.shared.data.conversation

import serialization.JsonFieldName
import androidx.annotation.Keep
import com.jaltanor.converse.feature.conversation.shared.data.message.MessageEntity

/**
 * Carries a MessageEntity, a different type from the Message sent in CreateConversationRequest.
 */
@Keep
data class CreateConversationResponse(
    @JsonFieldName("conversation") val conversation: ConversationEntity,
    @JsonFieldName("message") val message: MessageEntity
)
