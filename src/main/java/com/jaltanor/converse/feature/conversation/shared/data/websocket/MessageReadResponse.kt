/*
 * Gson-mapped payload reporting that a list of message ids in one conversation was read, with
 * readBy holding a FromTo value; @Keep keeps fields matching their JSON keys.
 */
package com.jaltanor.converse.feature.conversation.shared.data.websocket

import androidx.annotation.Keep
import com.jaltanor.converse.feature.conversation.shared.data.message.FromTo
import com.google.gson.annotations.SerializedName

@Keep
data class MessageReadResponse(
    @SerializedName("conversationId") val conversationId: String,
    @SerializedName("messageIds") val messageIds: List<String>,
    @SerializedName("readBy") val readBy: FromTo,
)
