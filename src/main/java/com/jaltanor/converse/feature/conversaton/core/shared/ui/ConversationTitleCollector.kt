/*
 * Collects strings from a flow and, for each one emitted, has the state holder remove the item
 * with that id.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.ui

import kotlinx.coroutines.flow.FlowCollector

class ConversationTitleCollector(private val viewModel: ConversationViewModel) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        viewModel.stateHolder.removeItemId(value)
    }
}
