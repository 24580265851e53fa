/*
 * Asks the fetch delegate to load the conversation currently held in the view model's UI state.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.ui

import conversation.ConversationId

class ConversationIdObserver(private val viewModel: ConversationViewModel) {
    suspend operator fun invoke() {
        // Both the conversation and its id are read at call time; if either is null, invoke
        // returns without fetching.
        val conversation = viewModel.uiState.value.conversation ?: return
        val id = conversation.id ?: return
        viewModel.fetchDelegate.fetchConversation(id)
    }
}
