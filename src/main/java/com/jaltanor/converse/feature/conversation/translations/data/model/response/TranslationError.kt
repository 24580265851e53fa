/*
 * Carries an error's integer code and text message, read by Gson from the "code" and "message"
 * keys.
 */
package com.jaltanor.converse.feature.conversation.translations.data.model.response

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class TranslationError(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String
)
