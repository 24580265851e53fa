/*
 * Passes each MessageQueueState given to invoke to the state holder's updateConversation without
 * changing or checking it.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.ui

import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.MessageQueueState

class DelegateMessageForwarder(private val viewModel: ConversationViewModel) {
    suspend operator fun invoke(queue: MessageQueueState) {
        viewModel.stateHolder.updateConversation(queue)
    }
}
