/*
 * Sender or recipient reference whose type string is matched exactly against the lowercase values
 * "contact" and "user".
 */
package com.jaltanor.converse.feature.conversation.shared.data.message

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class FromTo(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String,
) {

    fun isContact(): Boolean = type == "CONTACT".lowercase()

    fun isSupportAgent(): Boolean = type == "USER".lowercase()
}
