/*
 * Converts translation responses into stored translation records and back. It also converts
 * between stored translation attempts and failed-attempt objects, which wrap the conversation id
 * and target language in value types.
 */
package app.message

import com.jaltanor.converse.feature.conversation.shared.data.translations.FailedTranslationAttempt
import com.jaltanor.converse.feature.conversation.shared.data.translations.LanguageCode
import com.jaltanor.converse.feature.conversation.shared.data.translations.TranslationResponse
import conversation.ConversationId
import conversation.TargetLanguage

/**
 * The caller supplies the original text, and the languageCode pair is split into separate source
 * and target fields.
 */
fun TranslationResponse.toRoomMessageTranslation(
    originalContent: String,
) = RoomMessageTranslation(
    messageId = messageId,
    sourceLanguage = languageCode.source,
    targetLanguage = languageCode.target,
    translatedContent = text,
    conversationId = conversationId,
    originalContent = originalContent
)

/**
 * Stored translations are all message translations, so each converted response gets the type "message".
 */
fun RoomMessageTranslation.toTranslationResponse() = TranslationResponse(
    type = "message",
    messageId = messageId,
    conversationId = conversationId,
    text = translatedContent,
    languageCode = LanguageCode(
        source = sourceLanguage,
        target = targetLanguage,
    )
)

/**
 * Wraps the plain conversation id and target language strings in ConversationId and
 * TargetLanguage; the function below unwraps them again through value.
 */
fun TranslationAttempt.toFailedTranslationAttempt() = FailedTranslationAttempt(
    conversationId = ConversationId(conversationId),
    messageId = messageId,
    targetLanguage = TargetLanguage(targetLanguage)
)

fun FailedTranslationAttempt.toDraft() = TranslationAttempt(
    conversationId = conversationId.value,
    messageId = messageId,
    targetLanguage = targetLanguage.value
)
