package com.jaltanor.converse.feature.conversation.translations.data.model.request

import Fa.c_2

import androidx.annotation.Keep

import com.jaltanor.converse.feature.conversation.shared.data.translations.LanguageCode

/**
 * Translation message payload
 * @property type - payload type
 * @property messageId - message id
 * @property conversationId - conversation id
 * @property languageCode - language code
 */
@Keep
data class TranslateMessagePayload(
    @field:c_2("type")
    val type: String,
    @field:c_2("messageId")
    val messageId: String,
    @field:c_2("conversationId")
    val conversationId: String,
    @field:c_2("languageCode")
    val languageCode: LanguageCode
)
