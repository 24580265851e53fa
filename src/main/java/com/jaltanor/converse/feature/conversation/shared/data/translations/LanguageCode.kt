/*
 * Gson model of a translation's language pair, read from the JSON keys source and target.
 */
package com.jaltanor.converse.feature.conversation.shared.data.translations

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class LanguageCode(
    @SerializedName("source")
    val source: String,
    @SerializedName("target")
    val target: String
)
