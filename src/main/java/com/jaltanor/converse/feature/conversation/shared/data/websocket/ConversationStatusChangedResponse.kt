package com.jaltanor.converse.feature.conversation.shared.data.websocket

import Fa.c_2
import androidx.annotation.Keep

/**
 * Both statuses are raw Strings, and nothing requires previousStatus to differ from status.
 */
@Keep
data class ConversationStatusChangedResponse(
    @c_2("conversationId")
    val conversationId: String,
    @c_2("previousStatus")
    val previousStatus: String,
    @c_2("status")
    val status: String
)
