/*
 * Gson model of one translation result, tying the translated text to its message and conversation
 * ids and to the source and target language pair nested in languageCode.
 */
package com.jaltanor.converse.feature.conversation.shared.data.translations

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class TranslationResponse(
    @SerializedName("type")
    val type: String,
    @SerializedName("messageId")
    val messageId: String,
    @SerializedName("conversationId")
    val conversationId: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("languageCode")
    val languageCode: LanguageCode,
)
