/*
 * Bundles the inputs that start a message-queue conversation.
 */
package app.messagequeue

import app.conversation.action.RalveLioPathId
import conversation.ConversationFlow
import java.util.HashMap

/**
 * Only flowType is required, and every other field may be null. As a data class it gets value
 * equality and copy().
 */
data class MessageQueueParams(
    val conversationId: String?,
    val flowType: ConversationFlow,
    val hostAppMetadata: HashMap<String, String>?,
    val previousConversationMetadata: HashMap<String, String>?,
    val pathId: RalveLioPathId?,
    val selectedLanguage: String?,
)
