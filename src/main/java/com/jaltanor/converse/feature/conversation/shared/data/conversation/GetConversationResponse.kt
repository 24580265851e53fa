/*
 * Response that holds a conversation plus two separate contact lists under "users" and "contacts",
 * apart from the contacts inside the conversation itself.
 */
package com.jaltanor.converse.feature.conversation.shared.data.conversation

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import com.jaltanor.converse.core.contact.data.ContactEntity

@Keep
data class GetConversationResponse(
    @SerializedName("conversation") val conversation: ConversationEntity,
    @SerializedName("users") val users: List<ContactEntity>,
    @SerializedName("contacts") val contacts: List<ContactEntity>
)
