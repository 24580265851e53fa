package translation

import app.message.RoomMessageTranslation
import com.jaltanor.converse.feature.conversation.shared.data.translations.FailedTranslationAttempt

/**
 * The outcome of one translation request: the translations received and the messages the server
 * could not translate. Empty when nothing was asked or the request failed.
 */
data class TranslationResult(
    val successful: List<RoomMessageTranslation> = emptyList(),
    val failed: List<FailedTranslationAttempt> = emptyList(),
)
