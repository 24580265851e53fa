/*
 * Collects lists of strings from a flow and hands each emitted list to the state holder's
 * setSelectedIds.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.ui

import kotlinx.coroutines.flow.FlowCollector

class ConversationListCollector(private val viewModel: ConversationViewModel) : FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {
        viewModel.stateHolder.setSelectedIds(value)
    }
}
