/*
 * Gson-mapped payload naming the conversation and the message deleted from it; @Keep holds its
 * fields through code shrinking.
 */
package com.jaltanor.converse.feature.conversation.shared.data.websocket

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MessageDeletedResponse(
    @SerializedName("conversationId") val conversationId: String,
    @SerializedName("messageId") val messageId: String,
)
