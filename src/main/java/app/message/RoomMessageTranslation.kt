/*
 * Stored translation of one message, keeping both original and translated text.
 */
package app.message

data class RoomMessageTranslation(
    val messageId: String,
    val sourceLanguage: String,
    val targetLanguage: String,
    val translatedContent: String,
    val conversationId: String,
    val originalContent: String,
)
