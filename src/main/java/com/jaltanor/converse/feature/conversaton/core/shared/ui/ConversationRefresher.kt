/*
 * Refreshes the view model's conversation for every CsatAction, without reading the action itself.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.ui

import csat.CsatAction

internal class ConversationRefresher(
    private val viewModel: ConversationViewModel,
) {
    suspend operator fun invoke(action: CsatAction) {
        viewModel.refreshConversation()
    }
}
