/*
 * Gson model of a websocket payload carrying just the conversation id and message id of a message.
 */
package com.jaltanor.converse.feature.conversation.shared.data.websocket

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ConversationMessageResponse(
    @SerializedName("conversationId")
    val conversationId: String,
    @SerializedName("messageId")
    val messageId: String
)
