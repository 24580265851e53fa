package com.jaltanor.converse.feature.conversation.shared.data.conversation

import serialization.JsonFieldName
import androidx.annotation.Keep
import com.jaltanor.converse.core.contact.data.ContactEntity

/**
 * Users and contacts come back as separate ContactEntity lists, apart from the conversation's own
 * contacts.
 */
@Keep
data class GetConversationResponse(
    @JsonFieldName("conversation") val conversation: ConversationEntity,
    @JsonFieldName("users") val users: List<ContactEntity>,
    @JsonFieldName("contacts") val contacts: List<ContactEntity>
)
