/*
 * Hands each ConversationState it is invoked with, unchanged, to the view model's state holder
 * through applyConversationState.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.ui

import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.ConversationState

class ConversationDelegateCollector(private val viewModel: ConversationViewModel) {
    suspend operator fun invoke(state: ConversationState) {
        viewModel.stateHolder.applyConversationState(state)
    }
}
