/*
 * Turns stored message entities into display-ready MessageData and merges them into a list already
 * shown. mergeMessages converts each entity with toMessageData, which looks up the author for
 * avatar and initials, detects hyperlinks in the body, picks a message type and formats createdAt
 * through dateFormatter. Each converted message then replaces any matching entry in the old list,
 * and the result is sorted newest first. The injected self contact decides whether a message
 * counts as outgoing.
 */
package app.chat.message

import app.contactinfo.ContactValue
import app.date.DateFormatter
import app.text.EmojiChecker
import chat.linkify.HyperlinkDetector
import com.jaltanor.converse.core.contact.data.ContactEntity
import com.jaltanor.converse.feature.conversation.shared.data.message.Caption
import com.jaltanor.converse.feature.conversation.shared.data.message.ImageCaptionProperties
import com.jaltanor.converse.feature.conversation.shared.data.message.MessageAttachment
import com.jaltanor.converse.feature.conversation.shared.data.message.MessageEntity

class MessageDataMapper(
    private val dateFormatter: DateFormatter,
    private val hyperlinkDetector: HyperlinkDetector,
    private val self: ContactEntity,
) {

    /**
     * Agent contacts are checked first, so an id present in both maps resolves to the agent; the
     * result is null when neither map has the id.
     */
    private fun resolveAuthor(
        entity: MessageEntity,
        agentContacts: Map<String, ContactEntity>,
        userContacts: Map<String, ContactEntity>,
    ): ContactEntity? =
        agentContacts.get(entity.from.id)
            ?: userContacts.get(entity.from.id)

    /**
     * Takes only the first character of the first name, so "Ana" gives "A"; an empty first name or
     * an unknown author gives null.
     */
    private fun getInitials(
        entity: MessageEntity,
        agentContacts: Map<String, ContactEntity>,
        userContacts: Map<String, ContactEntity>,
    ): String? = resolveAuthor(entity, agentContacts, userContacts)
            ?.name
            ?.firstName
            ?.getOrNull(0)
            ?.toString()

    private fun getAvatarUrl(
        entity: MessageEntity,
        agentContacts: Map<String, ContactEntity>,
        userContacts: Map<String, ContactEntity>,
    ): String? = resolveAuthor(entity, agentContacts, userContacts)
            ?.avatarUrl

    /**
     * A null body returns an empty list without calling the detector.
     */
    private fun parseHyperlinks(text: String?): List<ContactValue> =
        text?.let { hyperlinkDetector.findLinks(it) } ?: listOf()

    /**
     * The order of checks decides the type: any non-empty attachment list makes the message IMAGES
     * even if the body is a single emoji, while a null or empty list falls through to the emoji
     * check.
     */
    private fun resolveMessageType(entity: MessageEntity): MessageData.MessageType = when {
        !entity.attachments.isNullOrEmpty() -> MessageData.MessageType.IMAGES
        entity.body.isEmoji() -> MessageData.MessageType.EMOJI
        else -> MessageData.MessageType.TEXT
    }

    companion object {
        /**
         * The externalId is compared only when both messages have one; if either is null, the ids
         * are compared instead.
         */
        private fun MessageData.isSameMessage(messageData: MessageData): Boolean = when {
            externalId != null && messageData.externalId != null -> externalId == messageData.externalId
            else -> id == messageData.id
        }

        /**
         * A null body never counts as an emoji.
         */
        private fun String?.isEmoji(): Boolean = this?.let { EmojiChecker.isSingleEmoji(it) } ?: false
    }

    /**
     * Basic and Text captions both become plain text, and for a link the caption text becomes the
     * shown value while href comes from the properties.
     */
    private fun Caption.toMessageCaption(): MessageCaption = when (this) {
        is Caption.Basic -> MessageCaption.Text(text)
        is Caption.Text -> MessageCaption.Text(text)
        is Caption.Link -> MessageCaption.Link(
            ContactValue.Url(
                value = text,
                href = properties.href,
            )
        )

        is Caption.Image -> MessageCaption.Image(
            width = properties.width,
            height = properties.height,
            url = properties.url.toMessageImageUrl(),
        )
    }

    private fun ImageCaptionProperties.Url.toMessageImageUrl(): MessageCaption.Image.ImageUrl = when (this) {
        is ImageCaptionProperties.Url.Basic -> MessageCaption.Image.ImageUrl.Basic(url)
        is ImageCaptionProperties.Url.ModeAware -> MessageCaption.Image.ImageUrl.ModeAware(
            lightUrl = lightUrl,
            darkUrl = darkUrl
        )
    }

    /**
     * The arguments are positional: the thumbnail URL goes to thumbUrl and the full attachment URL
     * goes to largeUrl.
     */
    private fun MessageAttachment.toMessageAttachmentData(): MessageAttachmentData =
        MessageAttachmentData(
            thumb.url,
            attachment.url,
            caption?.toMessageCaption()
        )

    private fun List<MessageAttachment>.toMessageAttachments(): List<MessageAttachmentData> =
        map { it.toMessageAttachmentData() }

    /**
     * A message is outgoing when its sender id equals the owner's id, and deleted when deletedAt
     * is set; both date strings are derived from createdAt.
     */
    private fun MessageEntity.toMessageData(
        owner: ContactEntity,
        avatarUrl: String?,
        avatarInitials: String?,
        hyperlinks: List<ContactValue>,
    ): MessageData = MessageData(
        id = id,
        externalId = externalId,
        content = body,
        attachments = attachments?.toMessageAttachments() ?: listOf(),
        hyperlinks = hyperlinks,
        from = from,
        isOutgoing = owner.id == from.id,
        createdAt = createdAt,
        updatedAt = updatedAt,
        formattedDate = dateFormatter.formatRelative(createdAt),
        timestamp = dateFormatter.formatTime(createdAt),
        type = resolveMessageType(this),
        isDeleted = deletedAt != null,
        avatarUrl = avatarUrl,
        avatarInitials = avatarInitials,
    )

    /**
     * self is passed as the owner for every message, so isOutgoing marks messages sent by this
     * user.
     */
    private fun List<MessageEntity>.toMessageData(
        supportAgents: Map<String, ContactEntity>,
        userContacts: Map<String, ContactEntity>,
    ): List<MessageData> = map { it.toMessageData(
        self,
        getAvatarUrl(it, supportAgents, userContacts),
        getInitials(it, supportAgents, userContacts),
        parseHyperlinks(it.body),
    ) }

    fun mergeMessages(
        oldMessages: List<MessageData>,
        newMessages: List<MessageEntity>,
        supportAgents: Map<String, ContactEntity>,
        contacts: Map<String, ContactEntity>,
    ): List<MessageData> {
        // Works on a mutable copy so the caller's oldMessages stays unchanged.
        val messages = oldMessages.toMutableList()
        // Each incoming message replaces any existing copy of itself
        newMessages
            .toMessageData(supportAgents, contacts)
            .forEach { newMessage ->
                messages.removeAll { oldMessage -> oldMessage.isSameMessage(newMessage) }
                // The new message is appended only after its matches are removed, so if
                // newMessages holds the same message twice, the later entry wins; the stable sort
                // keeps this insertion order for equal createdAt.
                messages += newMessage
            }
        // Newest first, ordered by creation time.
        return messages.sortedByDescending { it.createdAt }
    }
}
