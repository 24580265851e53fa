/*
 * Immutable snapshot of a conversation's message queue, holding the conversation, contacts,
 * support agents, messages and string sets for cached, failed, sent and received; every field
 * defaults to null or empty, so changes go through copy.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate

import com.jaltanor.converse.core.contact.data.ContactEntity
import com.jaltanor.converse.feature.conversation.shared.data.conversation.ConversationEntity
import com.jaltanor.converse.feature.conversation.shared.data.message.MessageEntity

data class MessageQueueState(
    val conversationEntity: ConversationEntity? = null,
    val contacts: List<ContactEntity> = emptyList(),
    val supportAgents: List<ContactEntity> = emptyList(),
    val messages: List<MessageEntity> = emptyList(),
    val cachedMessages: Set<String> = emptySet(),
    val failedMessages: Set<String> = emptySet(),
    val sentMessages: Set<String> = emptySet(),
    val receivedMessages: Set<String> = emptySet()
)
