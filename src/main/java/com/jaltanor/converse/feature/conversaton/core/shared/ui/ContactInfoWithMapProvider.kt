package com.jaltanor.converse.feature.conversaton.core.shared.ui

import app.conversation.action.RalveLioPathId
import com.jaltanor.converse.core.contact.data.ContactEntity
import java.util.HashMap
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.parameter.parametersOf

internal class ContactInfoWithMapProvider(
    private val contact: ContactEntity,
    private val viewModel: ConversationViewModel,
    private val conversationId: String?,
    private val map: HashMap<String, *>,
) : () -> a_2 {
    override fun invoke(): a_2 {
        val conversationFlow = viewModel.getConversationFlow()
        // Only a non-null conversationId is wrapped in RalveLioPathId; null passes through as
        // null. The map is passed as the same instance, not copied.
        return parametersOf(
            contact,
            conversationFlow,
            conversationId?.let { RalveLioPathId(it) },
            map
        )
    }
}
