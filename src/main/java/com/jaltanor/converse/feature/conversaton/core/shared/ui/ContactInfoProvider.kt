/*
 * Each call returns a new a_2 from b_2.b, built from the fixed contact and options and from the
 * view model's conversation flow and chat delegate.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.ui

import com.jaltanor.converse.core.contact.data.ContactEntity
import nq.a_2
import nq.b_2
import p2p.ConversationOptions

internal class ContactInfoProvider(
    private val contact: ContactEntity,
    private val viewModel: ConversationViewModel,
    private val options: ConversationOptions,
) : () -> a_2 {
    override fun invoke(): a_2 {
        // Both view-model values are read inside invoke, so each call gets what the view model
        // holds at that moment.
        val conversationFlow = viewModel.getConversationFlow()
        val chatDelegate = viewModel.getChatDelegateOf
        return b_2.b(
            contact,
            conversationFlow,
            chatDelegate,
            options
        )
    }
}
