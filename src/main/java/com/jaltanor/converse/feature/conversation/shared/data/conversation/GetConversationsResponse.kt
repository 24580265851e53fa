package com.jaltanor.converse.feature.conversation.shared.data.conversation

import Fa.c_2
import androidx.annotation.Keep
import com.jaltanor.converse.core.contact.data.ContactEntity
import com.jaltanor.converse.feature.conversation.shared.data.message.MessageEntity

/**
 * Contacts and users share ContactEntity; latest messages come as one flat list, not nested per
 * conversation.
 */
@Keep
data class GetConversationsResponse(
    @c_2("contacts")
    val contacts: List<ContactEntity>,
    @c_2("conversations")
    val conversations: List<ConversationEntity>,
    @c_2("users")
    val users: List<ContactEntity>,
    @c_2("latestMessages")
    val latestMessages: List<MessageEntity>,
)
