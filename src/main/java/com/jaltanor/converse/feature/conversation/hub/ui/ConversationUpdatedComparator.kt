package com.jaltanor.converse.feature.conversation.hub.ui

import com.jaltanor.converse.feature.conversation.shared.data.conversation.ConversationEntity

// Newest conversation first
class ConversationUpdatedComparator : Comparator<ConversationEntity> {
    override fun compare(left: ConversationEntity, right: ConversationEntity) =
        compareValues(right.updatedAt, left.updatedAt)
}
