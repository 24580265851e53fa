package com.jaltanor.converse.feature.conversaton.core.shared.ui

import app.csat4.CsatState

internal class ConversationEventCollector(
    private val viewModel: ConversationViewModel,
) {
    /**
     * Each CsatState is applied as settings on ConversationViewModel2 without filtering.
     */
    suspend fun invokeWithEvent(event: CsatState) {
        viewModel.getConversationViewModel2().applySettings(event)
    }
}
