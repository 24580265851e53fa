/*
 * Holds one conversation message as exchanged with the server through Gson: ids, sender, readers,
 * optional body and attachments, and timestamps. createNew builds an outgoing message on the
 * device.
 */
package com.jaltanor.converse.feature.conversation.shared.data.message

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import java.util.Date
import kotlin.jvm.Transient

/**
 * idempotencyKey is transient, so with Gson's default settings it is neither written to nor read
 * from JSON and stays on the device.
 */
@Keep
data class MessageEntity(
    @Transient
    @SerializedName("idempotencyKey")
    val idempotencyKey: String?,
    @SerializedName("id")
    val id: String,
    @SerializedName("externalId")
    val externalId: String?,
    @SerializedName("conversationId")
    val conversationId: String,
    @SerializedName("from")
    val from: FromTo,
    @SerializedName("readBy")
    val readBy: List<FromTo>,
    @SerializedName("body")
    val body: String?,
    @SerializedName("attachments")
    val attachments: List<MessageAttachment>?,
    @SerializedName("createdAt")
    val createdAt: Date,
    @SerializedName("updatedAt")
    val updatedAt: Date,
    @SerializedName("deletedAt")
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
            // A new message starts unread by anyone and undeleted; createdAt and updatedAt come
            // from two separate Date() calls at device time, so they can differ by a millisecond.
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
