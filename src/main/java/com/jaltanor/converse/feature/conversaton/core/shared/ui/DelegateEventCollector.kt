/*
 * Passes each AutoTranslationsState straight to the conversation state holder, which applies the
 * translations, with no filtering or change on the way.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.ui

import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.AutoTranslationsState

internal class DelegateEventCollector(
    private val viewModel: ConversationViewModel,
) {
    suspend fun invokeWithEvent(event: AutoTranslationsState) {
        viewModel.getConversationStateHolder().applyAutoTranslations(event)
    }
}
