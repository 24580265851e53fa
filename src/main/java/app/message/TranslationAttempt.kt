package app.message

/**
 * A translation that failed, stored so it is not retried for the same language.
 */
data class TranslationAttempt(
    val conversationId: String,
    val messageId: String,
    val targetLanguage: String,
)
