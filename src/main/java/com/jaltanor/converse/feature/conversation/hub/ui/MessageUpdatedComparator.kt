package com.jaltanor.converse.feature.conversation.hub.ui

import com.jaltanor.converse.feature.conversation.shared.data.message.MessageEntity

// Newest message first
class MessageUpdatedComparator : Comparator<MessageEntity> {
    override fun compare(left: MessageEntity, right: MessageEntity) =
        compareValues(right.updatedAt, left.updatedAt)
}
