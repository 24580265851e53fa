/*
 * Request body for creating a conversation from a message, where countryCode and metadata may be
 * null and conversationGrantId is null when not given.
 */
package com.jaltanor.converse.feature.conversation.shared.data.conversation

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import com.jaltanor.converse.feature.conversation.shared.data.message.Message

@Keep
data class CreateConversationRequest(
    @SerializedName("message") val message: Message,
    @SerializedName("countryCode") val countryCode: String?,
    @SerializedName("metadata") val metadata: Map<String, Any>?,
    @SerializedName("conversationGrantId") val conversationGrantId: String? = null,
)
