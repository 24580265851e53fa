package com.jaltanor.converse.feature.conversation.shared.data.translations

import Fa.c_2
import androidx.annotation.Keep

/**
 * conversationId is a plain String here, unlike the ConversationId type used in
 * FailedTranslationAttempt.
 */
@Keep
data class TranslationResponse(
    @c_2("type")
    val type: String,
    @c_2("messageId")
    val messageId: String,
    @c_2("conversationId")
    val conversationId: String,
    @c_2("text")
    val text: String,
    @c_2("languageCode")
    val languageCode: LanguageCode,
)
