/*
 * Maps messages between the stored Room records and the shared message model in both directions,
 * including participants and attachments. The list helpers map each element in turn, and a null
 * attachment list stays null instead of becoming empty.
 */
package app.message

import com.jaltanor.converse.feature.conversation.shared.data.message.FromTo
import com.jaltanor.converse.feature.conversation.shared.data.message.MessageAttachment
import com.jaltanor.converse.feature.conversation.shared.data.message.MessageEntity

fun RoomMessageData.toMessageEntity(): MessageEntity {
    return MessageEntity.createNew(
        id = id,
        idempotencyKey = idempotencyKey,
        conversationId = conversationId,
        externalId = externalId,
        body = body,
        fromTo = from.toFromTo(),
        attachments = attachments?.toMessageAttachments(),
    )
}

/**
 * Throws NullPointerException when idempotencyKey is null, because the stored record requires a
 * non-null key.
 */
fun MessageEntity.toRoomMessageData(): RoomMessageData {
    return RoomMessageData(
        id = id,
        from = from.toParticipant(),
        externalId = externalId,
        idempotencyKey = idempotencyKey!!,
        conversationId = conversationId,
        body = body,
        attachments = attachments?.toAttachmentDataList(),
    )
}

fun List<RoomMessageData>.toMessageEntities(): List<MessageEntity> {
    return map { it.toMessageEntity() }
}

/**
 * Throws NullPointerException unless both local paths are set; localLarge fills largePath and
 * localThumb fills thumbPath, by position.
 */
fun MessageAttachment.toAttachmentData(): RoomMessageAttachment {
    return RoomMessageAttachment(localLarge!!, localThumb!!)
}

fun List<MessageAttachment>.toAttachmentDataList(): List<RoomMessageAttachment> {
    return map { it.toAttachmentData() }
}

fun Participant.toFromTo(): FromTo {
    return FromTo(id, type)
}

fun FromTo.toParticipant(): Participant {
    return Participant(id, type)
}

/**
 * Named arguments keep the thumbnail and large paths from being swapped.
 */
fun RoomMessageAttachment.toMessageAttachment(): MessageAttachment {
    return MessageAttachment.ofLocalPaths(
        thumbPath = thumbPath,
        largePath = largePath
    )
}

fun List<RoomMessageAttachment>.toMessageAttachments(): List<MessageAttachment> {
    return map { it.toMessageAttachment() }
}
