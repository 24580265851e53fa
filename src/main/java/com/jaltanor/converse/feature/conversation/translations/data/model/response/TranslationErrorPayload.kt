/*
 * Holds the two string ids that Gson reads from the "messageId" and "conversationId" keys of an
 * error payload.
 */
package com.jaltanor.converse.feature.conversation.translations.data.model.response

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class TranslationErrorPayload(
    @SerializedName("messageId") val messageId: String,
    @SerializedName("conversationId") val conversationId: String
)
