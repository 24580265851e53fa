/*
 * Models one conversation as a closed set of cases, so a `when` over it or its latest message
 * covers every case without an else branch. Each conversation carries an id, an active flag, an
 * update time kept as a string and a summary of its latest message. A support conversation may
 * have no assignee, while a peer-to-peer one always names a contact. The latest message is text
 * with its id, an attachment count, a deletion, or nothing at all.
 */
package conversation2

import com.jaltanor.converse.core.contact.data.ContactEntity

sealed interface Conversation {

    val id: String

    val isActive: Boolean

    val updatedAt: String

    val latestMessage: LatestMessage

    sealed class LatestMessage {

        abstract val isUnread: Boolean

        data class Message(
            override val isUnread: Boolean,
            val id: String,
            val text: String
        ) : LatestMessage()

        data class Attachments(
            override val isUnread: Boolean,
            val count: Int
        ) : LatestMessage()

        data class Deleted(
            override val isUnread: Boolean
        ) : LatestMessage()

        /**
         * `isUnread` defaults to false, so a conversation with no latest message counts as read
         * unless a caller says otherwise.
         */
        data class None(
            override val isUnread: Boolean = false
        ) : LatestMessage()
    }

    data class Assignee(
        val avatarUrl: String? = null,
        val avatarInitials: String? = null,
        val name: String? = null,
    )

    data class Support(
        override val id: String,
        override val latestMessage: LatestMessage,
        override val isActive: Boolean,
        override val updatedAt: String,
        val assignee: Assignee?
    ) : Conversation

    data class PeerToPeer(
        override val id: String,
        override val latestMessage: LatestMessage,
        override val isActive: Boolean,
        override val updatedAt: String,
        val peer: ContactEntity
    ) : Conversation
}
