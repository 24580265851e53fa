/*
 * Callbacks a message sender makes into its conversation: messages loaded for a conversation id, a
 * single message failing or being sent, and a new conversation created with its message.
 */
package conversation.message

import com.jaltanor.converse.feature.conversation.shared.data.conversation.ConversationEntity
import com.jaltanor.converse.feature.conversation.shared.data.message.MessageEntity
import conversation.ConversationId

/**
 * What [MessageSender] reports back to the conversation it is bound to.
 */
interface MessageCallback {
    fun onMessagesLoaded(conversationId: ConversationId, messages: List<MessageEntity>)

    fun onMessageFailed(messageEntity: MessageEntity)

    fun onMessageSent(messageEntity: MessageEntity)

    /**
     * The only suspending callback; the other three are plain calls.
     */
    suspend fun onConversationCreated(conversation: ConversationEntity, message: MessageEntity)
}
