/*
 * Orders messages by createdAt ascending, oldest first; compareValues puts a null value before any
 * non-null one.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate

import com.jaltanor.converse.feature.conversation.shared.data.message.MessageEntity

object MessageCreatedAtComparator : Comparator<MessageEntity> {
    override fun compare(a: MessageEntity, b: MessageEntity): Int {
        return compareValues(a.createdAt, b.createdAt)
    }
}
