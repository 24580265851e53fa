package com.jaltanor.converse.feature.chatbubble.data.model

import json.JsonFieldName
import androidx.annotation.Keep

/**
 * The JSON key conversationsWithUpdates fills activeConversations even though the names differ.
 */
@Keep
data class GetUpdatedConversationsResponse(
    @JsonFieldName("conversationsWithUpdates") val activeConversations: List<UpdatedConversation>,
    @JsonFieldName("unreadConversationsCount") val unreadConversationsCount: Int,
)
