/*
 * Gson response wrapper holding the single message found under the "message" key.
 */
package com.jaltanor.converse.feature.conversation.shared.data.message

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class GetMessageResponse(
    @SerializedName("message")
    val message: MessageEntity,
)
