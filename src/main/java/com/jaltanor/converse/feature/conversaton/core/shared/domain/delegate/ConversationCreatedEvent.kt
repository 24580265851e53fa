/*
 * Event that carries the id of a newly created conversation.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate

import conversation.ConversationId

data class ConversationCreatedEvent(val conversationId: ConversationId)
