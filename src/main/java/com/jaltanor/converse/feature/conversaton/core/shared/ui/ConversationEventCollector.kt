/*
 * Routes two kinds of updates into the view model. Each DelegateSnapshotEvent collected from a
 * flow passes its messages to the read-receipt delegate. invokeWithEvent is called directly and
 * applies CsatState settings to the conversation state holder.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.ui

import app.csat4.CsatState
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.DelegateSnapshotEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ConversationEventCollector(
    private val viewModel: ConversationViewModel,
) : FlowCollector<DelegateSnapshotEvent> {
    override suspend fun emit(value: DelegateSnapshotEvent) {
        viewModel.readReceiptDelegate.onMessagesReceived(value.messages)
    }

    /**
     * Each CsatState is applied as settings on ConversationStateHolder without filtering.
     */
    suspend fun invokeWithEvent(event: CsatState) {
        viewModel.getConversationStateHolder().applySettings(event)
    }
}
