/*
 * Gson response body that carries a list of conversation grants plus a separate top-level list of
 * contacts.
 */
package com.jaltanor.converse.feature.conversation.shared.data.p2p

import androidx.annotation.Keep
import com.jaltanor.converse.core.contact.data.ContactEntity
import com.google.gson.annotations.SerializedName

@Keep
data class GetConversationGrantResponse(
    @field:SerializedName("conversationGrants")
    val conversationGrants: List<ConversationGrant>,
    @field:SerializedName("contacts")
    val contacts: List<ContactEntity>
)
