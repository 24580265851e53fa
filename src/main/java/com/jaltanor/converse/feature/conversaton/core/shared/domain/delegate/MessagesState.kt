/*
 * Models message paging. Success with empty lists is both the initial state and the reset state of
 * MessagesFetchDelegate, and Loading replaces it while a page is requested.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate

import com.jaltanor.converse.feature.conversation.shared.data.message.MessageEntity
import com.jaltanor.converse.core.contact.data.ContactEntity

sealed interface MessagesState {
    data object Error : MessagesState
    data object Loading : MessagesState
    data class Success(
        val contacts: List<ContactEntity> = emptyList(),
        val messages: List<MessageEntity> = emptyList(),
        val users: List<ContactEntity> = emptyList()
    ) : MessagesState
}
