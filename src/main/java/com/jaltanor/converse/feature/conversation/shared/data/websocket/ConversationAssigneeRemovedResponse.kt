package com.jaltanor.converse.feature.conversation.shared.data.websocket

import Fa.c_2
import androidx.annotation.Keep

/**
 * Carries a single Assignee, whereas ConversationAssigneesChangedResponse carries a list of them.
 */
@Keep
data class ConversationAssigneeRemovedResponse(
    @c_2("conversationId")
    val conversationId: String,
    @c_2("assignee")
    val assignee: Assignee
)
