/*
 * Gson-deserialized response listing conversations with updates, mapping the JSON key
 * conversationsWithUpdates onto activeConversations, plus an unread count.
 */
package com.jaltanor.converse.feature.chatbubble.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class GetUpdatedConversationsResponse(
    @SerializedName("conversationsWithUpdates") val activeConversations: List<UpdatedConversation>,
    @SerializedName("unreadConversationsCount") val unreadConversationsCount: Int,
)
