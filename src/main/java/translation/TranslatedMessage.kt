/*
 * Pairs a message's translated text with its original text, keyed by message and conversation.
 */
package translation

import conversation.ConversationId

data class TranslatedMessage(
    val messageId: String,
    val conversationId: ConversationId,
    val text: String,
    val originalText: String,
)
