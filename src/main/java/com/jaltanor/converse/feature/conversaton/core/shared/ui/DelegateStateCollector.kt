package com.jaltanor.converse.feature.conversaton.core.shared.ui

import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.ReadReceiptState

internal class DelegateStateCollector(
    private val viewModel: ConversationViewModel,
) {
    /**
     * Every ReadReceiptState is forwarded as it is; nothing here filters or deduplicates them.
     */
    suspend fun invokeWithState(state: ReadReceiptState) {
        viewModel.getConversationViewModel2().updateReadReceipt(state)
    }
}
