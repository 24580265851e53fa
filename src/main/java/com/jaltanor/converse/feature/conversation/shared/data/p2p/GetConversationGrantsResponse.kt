package com.jaltanor.converse.feature.conversation.shared.data.p2p

import androidx.annotation.Keep
import serialization.JsonFieldName

/**
 * Carries grants only; contacts arrive just inside each grant.
 */
@Keep
data class GetConversationGrantsResponse(
    @field:JsonFieldName("conversationGrants")
    val conversationGrants: List<ConversationGrant>
)
