/*
 * Carries the id and resolved flag of a conversation that was just fetched.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate

import conversation.ConversationId

data class ConversationFetchedEvent(val conversationId: ConversationId, val isResolved: Boolean)
