/*
 * Gson model of a websocket payload pairing a conversation id with a list of Assignee objects.
 */
package com.jaltanor.converse.feature.conversation.shared.data.websocket

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ConversationAssigneesChangedResponse(
    @SerializedName("conversationId")
    val conversationId: String,
    @SerializedName("assignees")
    val assignees: List<Assignee>
)
