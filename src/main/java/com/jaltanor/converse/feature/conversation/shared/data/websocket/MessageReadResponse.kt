package com.jaltanor.converse.feature.conversation.shared.data.websocket

import androidx.annotation.Keep
import com.jaltanor.converse.feature.conversation.shared.data.message.FromTo
import json.JsonFieldName

/**
 * One event can cover several message ids in a conversation, with readBy shared.
 */
@Keep
data class MessageReadResponse(
    @JsonFieldName("conversationId") val conversationId: String,
    @JsonFieldName("messageIds") val messageIds: List<String>,
    @JsonFieldName("readBy") val readBy: FromTo,
)
