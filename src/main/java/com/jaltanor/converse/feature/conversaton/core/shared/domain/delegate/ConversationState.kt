/*
 * Models the three stages of a conversation fetch. Success keys contacts and users by id and keeps
 * only the ids of assignees.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate

import com.jaltanor.converse.core.contact.data.ContactEntity
import com.jaltanor.converse.feature.conversation.shared.data.conversation.ConversationEntity

sealed interface ConversationState {
    data object Error : ConversationState
    data object Loading : ConversationState
    data class Success(
        val conversation: ConversationEntity,
        val contacts: Map<String, ContactEntity>,
        val users: Map<String, ContactEntity>,
        val assignees: List<String>
    ) : ConversationState
}
