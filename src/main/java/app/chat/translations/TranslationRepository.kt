/*
 * Runs MessageDao reads and writes for translation attempts on the injected ioDispatcher, so
 * callers suspend while the database work happens off their own dispatcher. It also converts
 * between FailedTranslationAttempt and the DAO's stored forms.
 */
package app.chat.translations

import app.message.MessageDao
import app.message.RoomMessageTranslation
import app.message.toDraft
import app.message.toFailedTranslationAttempt
import com.jaltanor.converse.feature.conversation.shared.data.translations.FailedTranslationAttempt
import conversation.TargetLanguage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class TranslationRepository(
    private val messagesDao: MessageDao,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend fun loadTranslations(
        language: TargetLanguage,
        conversationId: String,
    ): List<FailedTranslationAttempt> =
        withContext(ioDispatcher) {
            // The language is passed as its value string, and each row is mapped to a
            // FailedTranslationAttempt, so a query that matches nothing gives an empty list.
            messagesDao
                .getFailedTranslations(conversationId, language.value)
                .map { it.toFailedTranslationAttempt() }
        }

    suspend fun deleteTranslation(
        language: TargetLanguage,
        conversationId: String,
    ) =
        withContext(ioDispatcher) {
            messagesDao.getTranslations(
                language.value,
                conversationId,
            )
        }

    suspend fun saveFailedAttempts(attempts: List<FailedTranslationAttempt>) {
        withContext(ioDispatcher) {
            val drafts = attempts.map { it.toDraft() }
            // An empty batch skips the DAO call entirely.
            if (drafts.isNotEmpty()) {
                messagesDao.insertFailedTranslations(drafts)
            }
        }
    }

    suspend fun removeFailedAttempts(attempts: List<RoomMessageTranslation>) {
        withContext(ioDispatcher) {
            // As with saving, an empty list issues no DAO call, and a non-empty list goes through
            // unconverted.
            if (attempts.isNotEmpty()) {
                messagesDao.insertTranslations(attempts)
            }
        }
    }
}
