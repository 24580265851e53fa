/*
 * Feeds delegate output into conversation state. As a flow collector, it passes each
 * DelegateStateEvent's messages to the state holder's setMessages. invokeWithState applies
 * read-receipt state through getConversationStateHolder.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.ui

import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.DelegateStateEvent
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.ReadReceiptState
import kotlinx.coroutines.flow.FlowCollector

internal class DelegateStateCollector(
    private val viewModel: ConversationViewModel,
) : FlowCollector<DelegateStateEvent> {
    override suspend fun emit(value: DelegateStateEvent) {
        viewModel.stateHolder.setMessages(value.messages)
    }

    suspend fun invokeWithState(state: ReadReceiptState) {
        viewModel.getConversationStateHolder().applyReadReceipts(state)
    }
}
