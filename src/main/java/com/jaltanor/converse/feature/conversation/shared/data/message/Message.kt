package com.jaltanor.converse.feature.conversation.shared.data.message

import serialization.JsonFieldName
import androidx.annotation.Keep

/**
 * body and attachments are both nullable, so either may be absent.
 */
@Keep
internal data class Message(
    @JsonFieldName("externalId")
    val externalId: String,
    @JsonFieldName("body")
    val body: String?,
    @JsonFieldName("attachments")
    val attachments: List<MessageAttachment>?,
)
