/*
 * Gson-mapped message keyed by externalId, whose body and attachments list may each be null.
 */
package com.jaltanor.converse.feature.conversation.shared.data.message

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class Message(
    @SerializedName("externalId")
    val externalId: String,
    @SerializedName("body")
    val body: String?,
    @SerializedName("attachments")
    val attachments: List<MessageAttachment>?,
)
