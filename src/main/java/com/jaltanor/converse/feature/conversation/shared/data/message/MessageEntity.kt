package com.jaltanor.converse.feature.conversation.shared.data.message

import serialization.JsonFieldName
import androidx.annotation.Keep
import java.util.Date
import kotlin.jvm.Transient

/**
 * idempotencyKey is transient and nullable, so it can be absent on decoded messages and is set
 * only through createNew.
 */
@Keep
data class MessageEntity(
    @Transient
    @JsonFieldName("idempotencyKey")
    val idempotencyKey: String?,
    @JsonFieldName("id")
    val id: String,
    @JsonFieldName("externalId")
    val externalId: String?,
    @JsonFieldName("conversationId")
    val conversationId: String,
    @JsonFieldName("from")
    val from: FromTo,
    @JsonFieldName("readBy")
    val readBy: List<FromTo>,
    @JsonFieldName("body")
    val body: String?,
    @JsonFieldName("attachments")
    val attachments: List<MessageAttachment>?,
    @JsonFieldName("createdAt")
    val createdAt: Date,
    @JsonFieldName("updatedAt")
    val updatedAt: Date,
    @JsonFieldName("deletedAt")
    val deletedAt: Date?
) {

    companion object {

        fun createNew(
            idempotencyKey: String,
            id: String,
            externalId: String?,
            conversationId: String,
            fromTo: FromTo,
            body: String?,
            attachments: List<MessageAttachment>?
        ): MessageEntity {
            // A new message starts unread and undeleted. createdAt and updatedAt come from two
            // separate Date() calls, so they can differ by a millisecond.
            return MessageEntity(
                idempotencyKey = idempotencyKey,
                id = id,
                externalId = externalId,
                conversationId = conversationId,
                from = fromTo,
                readBy = emptyList(),
                body = body,
                attachments = attachments,
                createdAt = Date(),
                updatedAt = Date(),
                deletedAt = null
            )
        }
    }
}
