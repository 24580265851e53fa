/*
 * Collects DelegateStateEvent values from a flow and passes each event's messages list to the
 * state holder's setMessages.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.ui

import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.DelegateStateEvent
import kotlinx.coroutines.flow.FlowCollector

class DelegateStateCollector(private val viewModel: ConversationViewModel) : FlowCollector<DelegateStateEvent> {
    override suspend fun emit(value: DelegateStateEvent) {
        viewModel.stateHolder.setMessages(value.messages)
    }
}
