/*
 * Request body wrapping one Message under the JSON key "message".
 */
package com.jaltanor.converse.feature.conversation.shared.data.message

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class SendMessageRequest(
    @SerializedName("message")
    val message: Message
)
