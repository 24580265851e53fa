package com.jaltanor.converse.feature.conversation.shared.data.websocket

import Fa.c_2
import androidx.annotation.Keep

/**
 * An empty assignees list is representable, since this class sets no minimum count.
 */
@Keep
data class ConversationAssigneesChangedResponse(
    @c_2("conversationId")
    val conversationId: String,
    @c_2("assignees")
    val assignees: List<Assignee>
)
