package com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate

import com.jaltanor.converse.feature.conversation.shared.data.conversation.ConversationStatus

/**
 * Every field defaults to null or empty, so the no-argument constructor yields an empty state.
 */
data class WebsocketState(
    val conversationStatus: ConversationStatus? = null,
    val receivedMessages: Set<*> = emptySet<Nothing>(),
    val contacts: List<*> = emptyList<Nothing>(),
    val messages: List<*> = emptyList<Nothing>(),
    val users: List<*> = emptyList<Nothing>(),
)
