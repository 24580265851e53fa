package com.jaltanor.converse.feature.conversation.translations.data.model.request

import com.google.gson.annotations.SerializedName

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
    @field:SerializedName("type")
    val type: String,
    @field:SerializedName("messageId")
    val messageId: String,
    @field:SerializedName("conversationId")
    val conversationId: String,
    @field:SerializedName("languageCode")
    val languageCode: LanguageCode
)
