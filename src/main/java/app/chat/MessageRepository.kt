/*
 * Wraps each message DAO call in runCatching, so an exception comes back as a failed Result
 * instead of propagating. Entities are converted to the DAO's row type before writes, and rows are
 * converted back to entities on reads.
 */
package app.chat

import app.message.MessageDao
import app.message.toMessageEntities
import app.message.toRoomMessageData
import com.jaltanor.converse.feature.conversation.shared.data.message.MessageEntity

class MessageRepository(
    private val dao: MessageDao
) {
    suspend fun replaceMessage(message: MessageEntity) = runCatching {
        dao.insertMessage(message.toRoomMessageData())
    }

    suspend fun deleteMessage(message: MessageEntity) = runCatching {
        dao.deleteMessage(message.toRoomMessageData())
    }

    /**
     * A null conversation id is passed to the DAO as an empty string, and getConversationMessages
     * does the same.
     */
    suspend fun deleteConversationMessages(conversationId: String?) = runCatching {
        dao.deleteMessagesByConversation(conversationId.orEmpty())
    }

    suspend fun getConversationMessages(conversationId: String?) = runCatching {
        dao.getMessages(conversationId.orEmpty()).toMessageEntities()
    }

    suspend fun deleteMessage(messageId: String) = runCatching {
        dao.resetConversationId(messageId)
    }
}
