/*
 * Records which message, in which conversation, failed to translate into which target language.
 */
package com.jaltanor.converse.feature.conversation.shared.data.translations

import androidx.annotation.Keep
import conversation.ConversationId
import conversation.TargetLanguage

@Keep
data class FailedTranslationAttempt(
    val conversationId: ConversationId,
    val messageId: String,
    val targetLanguage: TargetLanguage,
)
