/*
 * Wraps the "translations" JSON array, with each element parsed into a MessageTranslationResponse
 * in array order.
 */
package com.jaltanor.converse.feature.conversation.translations.data.model.response

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class MessageTranslationsResponse(
    @SerializedName("translations") val translations: List<MessageTranslationResponse>,
)
