/*
 * Handles each ConversationCreatedEvent emitted to it by passing the new conversation id to the
 * resolve delegate and then asking the view model to refresh.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.ui

import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.ConversationCreatedEvent
import kotlinx.coroutines.flow.FlowCollector

class ConversationRefreshCollector(private val viewModel: ConversationViewModel) : FlowCollector<ConversationCreatedEvent> {
    override suspend fun emit(value: ConversationCreatedEvent) {
        // This suspend call must return before refreshConversation starts, so the resolve step
        // always comes first.
        viewModel.resolveDelegate.onConversationCreated(value.conversationId)
        viewModel.refreshConversation()
    }
}
