/*
 * Gson response body that carries only a list of conversation grants, with no separate contacts
 * list.
 */
package com.jaltanor.converse.feature.conversation.shared.data.p2p

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetConversationGrantsResponse(
    @field:SerializedName("conversationGrants")
    val conversationGrants: List<ConversationGrant>
)
