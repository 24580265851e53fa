package app.chat.translations.model

/**
 * A message of a conversation that may need a translation: its ids and the text to translate.
 */
data class NewMessage(
    val conversationId: String,
    val messageId: String,
    val text: String,
)
