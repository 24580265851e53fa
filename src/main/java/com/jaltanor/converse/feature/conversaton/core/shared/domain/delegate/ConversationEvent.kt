/*
 * Closed set of conversation events, for read messages, received messages and a resolved
 * conversation; because the interface is sealed, a `when` over it can be exhaustive without an
 * else branch.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate

import com.jaltanor.converse.feature.conversation.shared.data.message.FromTo
import com.jaltanor.converse.feature.conversation.shared.data.message.MessageEntity
import conversation.ConversationId

sealed interface ConversationEvent {

    data class MessagesReadEvent(
        val messageIds: List<String>,
        val readBy: FromTo,
    ) : ConversationEvent

    data class MessagesReceivedEvent(
        val messages: List<MessageEntity>,
    ) : ConversationEvent

    data class ConversationResolvedEvent(
        val conversationId: ConversationId,
    ) : ConversationEvent
}
