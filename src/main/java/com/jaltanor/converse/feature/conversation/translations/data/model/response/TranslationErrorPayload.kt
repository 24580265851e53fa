package com.jaltanor.converse.feature.conversation.translations.data.model.response

import Fa.c_2
import androidx.annotation.Keep

/**
 * Used as the nullable payload of MessageTranslationResponse; both ids are non-null.
 */
@Keep
internal data class TranslationErrorPayload(
    @c_2("messageId") val messageId: String,
    @c_2("conversationId") val conversationId: String
)
