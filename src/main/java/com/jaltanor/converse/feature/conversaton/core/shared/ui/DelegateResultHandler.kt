/*
 * Routes each ConversationEvent by kind: a resolved event goes to the view model's handleResolved,
 * while received and read events go to the read receipt delegate.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.ui

import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.ConversationEvent

class DelegateResultHandler(private val viewModel: ConversationViewModel) {
    suspend operator fun invoke(event: ConversationEvent) {
        // A read event hands over both the message ids and who read them in a single delegate
        // call.
        when (event) {
            is ConversationEvent.ConversationResolvedEvent -> viewModel.handleResolved(event.conversationId)
            is ConversationEvent.MessagesReceivedEvent -> viewModel.readReceiptDelegate.onMessagesReceived(event.messages)
            is ConversationEvent.MessagesReadEvent -> viewModel.readReceiptDelegate.onMessagesRead(event.messageIds, event.readBy)
        }
    }
}
