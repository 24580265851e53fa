/*
 * Gson model of a websocket payload naming a conversation and the single Assignee removed from it.
 */
package com.jaltanor.converse.feature.conversation.shared.data.websocket

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ConversationAssigneeRemovedResponse(
    @SerializedName("conversationId")
    val conversationId: String,
    @SerializedName("assignee")
    val assignee: Assignee
)
