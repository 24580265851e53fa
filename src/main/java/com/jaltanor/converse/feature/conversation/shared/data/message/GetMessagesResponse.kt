package com.jaltanor.converse.feature.conversation.shared.data.message

import serialization.JsonFieldName
import androidx.annotation.Keep
import com.jaltanor.converse.core.contact.data.ContactEntity

/**
 * Contacts and users share the ContactEntity shape but arrive as separate lists.
 */
@Keep
internal data class GetMessagesResponse(
    @JsonFieldName("contacts")
    val contacts: List<ContactEntity>,
    @JsonFieldName("messages")
    val messages: List<MessageEntity>,
    @JsonFieldName("users")
    val users: List<ContactEntity>,
)
