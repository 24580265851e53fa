/*
 * Passes each WebsocketState given to invoke to the view model's state holder through
 * updateStatus, unchanged.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.ui

import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.WebsocketState

class DelegateActionForwarder(private val viewModel: ConversationViewModel) {
    suspend operator fun invoke(state: WebsocketState) {
        viewModel.stateHolder.updateStatus(state)
    }
}
