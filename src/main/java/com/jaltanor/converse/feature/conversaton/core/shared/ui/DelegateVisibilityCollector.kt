/*
 * Connects the websocket to the fetched conversation's id and then resolves the conversation. It
 * fetches the conversation again only when the event reports isResolved as true.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.ui

import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.ConversationFetchedEvent

internal class DelegateVisibilityCollector(
    private val viewModel: ConversationViewModel,
) {
    suspend fun invokeWithVisibility(event: ConversationFetchedEvent) {
        viewModel.getWebsocketDelegate().connect(event.conversationId.value)
        viewModel.resolveConversation()
        if (event.isResolved) {
            viewModel.fetchConversation(event.conversationId)
        }
    }
}
