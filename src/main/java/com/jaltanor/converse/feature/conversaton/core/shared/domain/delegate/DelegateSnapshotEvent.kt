package com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate

import com.jaltanor.converse.feature.conversation.shared.data.message.MessageEntity

/**
 * A page of messages as the server sent it, handed on to those who act on new messages.
 */
data class DelegateSnapshotEvent(val messages: List<MessageEntity>)
