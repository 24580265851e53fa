/*
 * Immutable snapshot of a conversation status plus message, contact and user lists; every field
 * defaults to null or empty, so WebsocketState() is a blank state.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate

import com.jaltanor.converse.core.contact.data.ContactEntity
import com.jaltanor.converse.feature.conversation.shared.data.conversation.ConversationStatus
import com.jaltanor.converse.feature.conversation.shared.data.message.MessageEntity

data class WebsocketState(
    val conversationStatus: ConversationStatus? = null,
    val receivedMessages: Set<String> = emptySet(),
    val contacts: List<ContactEntity> = emptyList(),
    val messages: List<MessageEntity> = emptyList(),
    val users: List<ContactEntity> = emptyList(),
)
