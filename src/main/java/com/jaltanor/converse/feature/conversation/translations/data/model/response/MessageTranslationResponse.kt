/*
 * Holds one translation result as Gson parses it: a status string, plus a translation, an error
 * payload and an error, each nullable and left null when its key is absent.
 */
package com.jaltanor.converse.feature.conversation.translations.data.model.response

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import com.jaltanor.converse.feature.conversation.shared.data.translations.TranslationResponse

@Keep
data class MessageTranslationResponse(
    @SerializedName("status") val status: String,
    @SerializedName("translation") val translation: TranslationResponse?,
    @SerializedName("payload") val payload: TranslationErrorPayload?,
    @SerializedName("error") val error: TranslationError?

)
