package com.jaltanor.converse.feature.conversation.shared.data.websocket

import androidx.annotation.Keep
import json.JsonFieldName

@Keep
data class MessageDeletedResponse(
    @JsonFieldName("conversationId") val conversationId: String,
    @JsonFieldName("messageId") val messageId: String,
)
