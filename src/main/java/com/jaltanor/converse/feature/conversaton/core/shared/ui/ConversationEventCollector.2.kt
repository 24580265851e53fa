/*
 * Collects DelegateSnapshotEvent values from a flow and passes only the messages list of each
 * emitted snapshot to the view model's read receipt delegate.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.ui

import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.DelegateSnapshotEvent
import kotlinx.coroutines.flow.FlowCollector

class ConversationEventCollector(private val viewModel: ConversationViewModel) : FlowCollector<DelegateSnapshotEvent> {
    override suspend fun emit(value: DelegateSnapshotEvent) {
        viewModel.readReceiptDelegate.onMessagesReceived(value.messages)
    }
}
