/*
 * Wraps a single MessageEntity under the JSON key "message" of a response.
 */
package com.jaltanor.converse.feature.conversation.shared.data.message

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class MessageResponse(
    @SerializedName("message")
    val message: MessageEntity
)
