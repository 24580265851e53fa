/*
 * Forwards each MessagesState passed to invoke straight to the view model's state holder through
 * handleAction, without filtering it.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.ui

import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.MessagesState

class ConversationDelegateForwarder(private val viewModel: ConversationViewModel) {
    suspend operator fun invoke(state: MessagesState) {
        viewModel.stateHolder.handleAction(state)
    }
}
