package com.jaltanor.converse.feature.conversaton.core.shared.ui

internal class ConversationListCollector(
    private val viewModel: ConversationViewModel,
) {
    /**
     * Forwards the whole list, even an empty one, to setAttachments without filtering.
     */
    suspend fun invokeWithList(list: List<*>) {
        viewModel.getConversationViewModel2().setAttachments(list)
    }
}
