package app.chat.message

import app.contactinfo.ContactValue
import com.jaltanor.converse.feature.conversation.shared.data.message.FromTo
import java.util.Date

/**
 * createdAt and updatedAt default to construction time. The attachments list defaults empty, and
 * isDeleted and isTranslated default to false.
 */
data class MessageData(
    val id: String,
    val externalId: String?,
    val content: String?,
    val hyperlinks: List<ContactValue>,
    val attachments: List<MessageAttachmentData> = listOf(),
    val avatarUrl: String? = null,
    val avatarInitials: String? = null,
    val from: FromTo,
    val isOutgoing: Boolean,
    val createdAt: Date = Date(),
    val updatedAt: Date = Date(),
    val formattedDate: String,
    val timestamp: String,
    val type: MessageType,
    val isDeleted: Boolean = false,
    val isTranslated: Boolean = false,
) {
    enum class MessageType { TEXT, EMOJI, IMAGES }
}
