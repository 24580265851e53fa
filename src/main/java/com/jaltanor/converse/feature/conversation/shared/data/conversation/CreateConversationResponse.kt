/*
 * Response that pairs a ConversationEntity with a MessageEntity, read from the "conversation" and
 * "message" keys.
 */
package com.jaltanor.converse.feature.conversation.shared.data.conversation

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import com.jaltanor.converse.feature.conversation.shared.data.message.MessageEntity

@Keep
data class CreateConversationResponse(
    @SerializedName("conversation") val conversation: ConversationEntity,
    @SerializedName("message") val message: MessageEntity
)
