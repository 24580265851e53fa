/*
 * Stored message record; only externalId, body and attachments may be null.
 */
package app.message

data class RoomMessageData(
    val id: String,
    val idempotencyKey: String,
    val externalId: String?,
    val conversationId: String,
    val body: String?,
    val attachments: List<RoomMessageAttachment>?,
    val from: Participant,
)
