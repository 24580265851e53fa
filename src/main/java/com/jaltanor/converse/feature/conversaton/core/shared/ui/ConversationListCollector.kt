/*
 * Each id list collected from a flow goes to the state holder's setSelectedIds. invokeWithList
 * separately passes an untyped list to the conversation state holder as attachments.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.ui

import kotlinx.coroutines.flow.FlowCollector

internal class ConversationListCollector(
    private val viewModel: ConversationViewModel,
) : FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {
        viewModel.stateHolder.setSelectedIds(value)
    }

    suspend fun invokeWithList(list: List<*>) {
        viewModel.getConversationStateHolder().setAttachments(list)
    }
}
