/*
 * Wraps a list of translation payloads for Gson, which names the JSON array translatePayload.
 */
package com.jaltanor.converse.feature.conversation.translations.data.model.request

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class TranslateMessageRequestParams(
    @field:SerializedName("translatePayload")
    val translatePayload: List<TranslateMessagePayload>
)
