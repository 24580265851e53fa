/*
 * Translates chat messages into a target language through a remote translation API, using a
 * session from the contact session manager. translateMessages first filters the given messages
 * against existing translations and earlier failed attempts for the same conversation, message and
 * target. It then runs language identification on each remaining message and drops any already in
 * the target language. The remaining payloads go to the API in chunks. Successful responses are
 * matched back to their source message text, and error responses become failed attempts so later
 * calls can skip them. getLanguages fetches the supported language list with the same session and
 * dispatcher setup.
 */
package app.chat.translations

import app.auth.token.toBearer
import app.auth2.ContactSessionManager
import app.auth2.runSafely
import app.chat.translations.model.NewMessage
import translation.TranslationResult
import app.languageid.SafeLanguageIdentifier
import app.error.ErrorReporter
import app.message.RoomMessageTranslation
import app.message.toRoomMessageTranslation
import com.jaltanor.converse.feature.conversation.shared.data.translations.FailedTranslationAttempt
import com.jaltanor.converse.feature.conversation.shared.data.translations.LanguageCode
import com.jaltanor.converse.feature.conversation.shared.data.translations.TranslationResponse
import com.jaltanor.converse.feature.conversation.translations.data.model.request.TranslateMessagePayload
import com.jaltanor.converse.feature.conversation.translations.data.model.request.TranslateMessageRequestParams
import com.jaltanor.converse.feature.conversation.translations.data.model.response.TranslationErrorPayload
import conversation.ConversationId
import conversation.TargetLanguage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import translations.TranslationApi

class MessageTranslator(
    private val translationApi: TranslationApi,
    private val languageDetector: SafeLanguageIdentifier,
    private val ioDispatcher: CoroutineDispatcher,
    private val authenticator: ContactSessionManager,
) {

    private companion object

    /**
     * A failed attempt matches only when conversation, message and target language all agree, so a
     * failure recorded for another target does not block this one; the stored conversation id is
     * unwrapped with value before comparing.
     */
    private fun hasFailedAttempt(
        failed: List<FailedTranslationAttempt>,
        target: TargetLanguage,
        msg: NewMessage
    ): Boolean = failed.any { it.conversationId.value == msg.conversationId &&
            it.messageId == msg.messageId && it.targetLanguage == target }

    /**
     * Only the target half of the language code is checked, so a translation of the same message
     * into any other language does not count.
     */
    private fun hasTranslation(
        translations: List<TranslationResponse>,
        msg: NewMessage,
        target: TargetLanguage
    ): Boolean = translations.any { it.conversationId == msg.conversationId &&
            it.messageId == msg.messageId &&
            it.languageCode.target == target.value }

    // Falls back to "auto" when the language could not be identified
    private suspend fun detectLanguage(message: NewMessage): String? {
        val result = languageDetector.identifyLanguage(message.text)
        result.exceptionOrNull()?.let { ErrorReporter.report(it) }
        // A failed identification becomes "auto", which differs from every target code except
        // "auto" itself, so the message is still sent; a successful result holding null makes the
        // caller skip the message.
        return if (result.isFailure) "auto" else result.getOrNull()
    }

    // Skips messages that are already translated, already failed, or already in the target language
    private suspend fun buildTranslationRequests(
        targetLanguage: TargetLanguage,
        messages: List<NewMessage>,
        existingTranslations: List<TranslationResponse>,
        failedAttempts: List<FailedTranslationAttempt>,
    ): List<TranslateMessagePayload> {
        val messagesToTranslate = messages.filter { msg ->
            !hasTranslation(
                existingTranslations,
                msg,
                targetLanguage
            ) && !hasFailedAttempt(failedAttempts, targetLanguage, msg)
        }

        return messagesToTranslate.mapNotNull { message ->
            val detected = detectLanguage(message)
            // For example, a message detected as "fr" with target "fr" is skipped, as is one whose
            // detection came back null.
            if (detected == null || detected == targetLanguage.value) return@mapNotNull null

            // The detected code only decides whether to skip; the payload always asks the API to
            // detect the source itself with "auto".
            TranslateMessagePayload(
                type = "message",
                messageId = message.messageId,
                conversationId = message.conversationId,
                languageCode = LanguageCode(
                    source = "auto",
                    target = targetLanguage.value
                )
            )
        }
    }

    private fun pairResponsesWithMessages(
        responses: List<TranslationResponse>,
        newMessages: List<NewMessage>
    ): List<RoomMessageTranslation> =
        responses.mapNotNull { response ->
            newMessages.firstOrNull {
                // Responses that match no input message by both ids are dropped, and when several
                // messages match, the first one's text is used as the original.
                response.messageId == it.messageId && response.conversationId == it.conversationId
            }
                ?.text
                ?.run { response.toRoomMessageTranslation(this) }
        }

    /**
     * Takes the conversation and message ids from the error payload and the target from the
     * caller, matching the keys hasFailedAttempt checks.
     */
    private fun createFailedAttempt(
        errorPayload: TranslationErrorPayload,
        targetLanguage: TargetLanguage
    ) = FailedTranslationAttempt(
            conversationId = ConversationId(errorPayload.conversationId),
            messageId = errorPayload.messageId,
            targetLanguage = targetLanguage,
        )

    /**
     * Runs inside runSafely with the current session and switches to the IO dispatcher for the
     * network call.
     */
    suspend fun getLanguages() = authenticator.runSafely { session ->
        withContext(ioDispatcher) {
            translationApi.getSupportedLanguages(session.accessToken.toBearer())
        }
    }

    suspend fun translateMessages(
        targetLanguage: TargetLanguage,
        messages: List<NewMessage>,
        existingTranslations: List<TranslationResponse>,
        failedAttempts: List<FailedTranslationAttempt>,
    ) = authenticator.runSafely { session ->
        withContext(ioDispatcher) {
            // Filtering and language identification also run on the IO dispatcher, before any
            // request is sent.
            val translationRequests = buildTranslationRequests(
                targetLanguage,
                messages,
                existingTranslations,
                failedAttempts
            )

            // Requests are sent in chunks of 20 with a pause after each chunk
            val translationResponse = buildList {
                // For example, 45 payloads become chunks of 20, 20 and 5, giving three API calls
                // and three 500 ms pauses, since the delay also follows the last chunk; with no
                // payloads nothing is sent and both result lists are empty.
                translationRequests.chunked(20).forEach { chunk ->
                    val response = translationApi.translate(
                        bearer = session.accessToken.toBearer(),
                        requestParams = TranslateMessageRequestParams(translatePayload = chunk)
                    )
                    addAll(response.translations)
                    delay(500)
                }
            }

            // Only error responses that carry a payload become failed attempts; an error without
            // one is dropped, so that message stays eligible for a later request.
            val errors = translationResponse
                .filter { it.status == "error" }
                .mapNotNull { resp -> resp.payload?.let { createFailedAttempt(it, targetLanguage) } }

            // Responses with a status other than "ok" or "error", and ok responses lacking a
            // translation, end up in neither list.
            val translations = pairResponsesWithMessages(
                responses = translationResponse
                    .filter { it.status == "ok" }
                    .mapNotNull { it.translation },
                newMessages = messages
            )

            TranslationResult(translations, errors)
        }
    }
}
