/*
 * Gson model of a websocket payload reporting a conversation's status change, with both the
 * previous and the new status as plain strings.
 */
package com.jaltanor.converse.feature.conversation.shared.data.websocket

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ConversationStatusChangedResponse(
    @SerializedName("conversationId")
    val conversationId: String,
    @SerializedName("previousStatus")
    val previousStatus: String,
    @SerializedName("status")
    val status: String
)
