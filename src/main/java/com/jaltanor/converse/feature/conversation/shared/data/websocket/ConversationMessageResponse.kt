package com.jaltanor.converse.feature.conversation.shared.data.websocket

import Fa.c_2
import androidx.annotation.Keep

/**
 * Holds only the two ids and no message text, unlike TranslationResponse.
 */
@Keep
data class ConversationMessageResponse(
    @c_2("conversationId")
    val conversationId: String,
    @c_2("messageId")
    val messageId: String
)
