package com.jaltanor.converse.feature.conversation.shared.data.conversation

import serialization.JsonFieldName
import androidx.annotation.Keep
import com.jaltanor.converse.feature.conversation.shared.data.message.Message

/**
 * countryCode and metadata must be passed, even if null; only conversationGrantId can be left out.
 */
@Keep
data class CreateConversationRequest(
    @JsonFieldName("message") val message: Message,
    @JsonFieldName("countryCode") val countryCode: String?,
    @JsonFieldName("metadata") val metadata: Map<String, Any>?,
    @JsonFieldName("conversationGrantId") val conversationGrantId: String? = null,
)
