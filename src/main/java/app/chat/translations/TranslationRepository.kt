package app.chat.translations

import app.message.MessageDao
import app.message.TranslationMappers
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
            messagesDao
                .getFailedTranslations(conversationId = conversationId, locale = language.value)
                .map(TranslationMappers::toFailedTranslationAttempt)
        }

    suspend fun deleteTranslation(
        language: TargetLanguage,
        conversationId: String,
    ) =
        withContext(ioDispatcher) {
            messagesDao.getTranslations(
                locale = language.value,
                conversationId = conversationId,
            )
        }

    suspend fun saveFailedAttempts(attempts: List<FailedTranslationAttempt>) {
        withContext(ioDispatcher) {
            // Mapping happens inside the IO context, so its cost also stays off the caller's
            // thread.
            val drafts = attempts.map(TranslationMappers::toDraft)
            // An empty attempt list skips the insert, so the DAO is never called with nothing to
            // store.
            if (drafts.isNotEmpty()) {
                messagesDao.insertFailedTranslations(drafts)
            }
        }
    }

    suspend fun removeFailedAttempts(attempts: List<FailedTranslationAttempt>) {
        withContext(ioDispatcher) {
            if (attempts.isNotEmpty()) {
                messagesDao.insertTranslations(translations = attempts)
            }
        }
    }
}
