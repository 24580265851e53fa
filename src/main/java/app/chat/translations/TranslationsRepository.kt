package app.chat.translations

import app.date.isOlderThanOneDay
import com.jaltanor.converse.feature.conversation.translations.data.model.SupportedLanguagesRecord
import com.jaltanor.converse.feature.conversation.translations.data.model.response.GetSupportedLanguagesResponse
import conversation.ConversationId
import conversation.TargetLanguage
import conversation.TargetLanguage.TargetLanguageReason
import translation.TranslatedMessage
import translation.TranslationException
import translation.TranslationResult
import app.error.ErrorReporter
import app.date.DateProvider
import settings.locale.LocaleTimeSettings
import translations.TranslationRepository as TranslationsDataStore
import app.message.RoomMessageTranslation
import app.message.toTranslationResponse
import app.chat.translations.model.NewMessage

// Quan ly remote/local datasources: load/cache supported languages va translate messages
public class TranslationsRepository(
    // Config provider cho device language resolution
    private val deviceConfigProvider: LocaleTimeSettings,
    // Remote datasource
    private val remoteDatasource: MessageTranslator,
    // Local datasource
    private val localDatasource: TranslationRepository,
    // DataStore - auto-translate setting va supported languages
    private val translationsDataStore: TranslationsDataStore,
    // Date provider cho timestamp cua cache
    private val dateProvider: DateProvider
) {
    // Load supported languages tu cache hoac remote datasource -> Check cache age trc khi refresh
    private suspend fun loadSupportedLanguages(): Map<String, String> {
        // Check cache - Neu con valid thi dùng luon
        val cached = translationsDataStore.loadSupportedLanguages()
        // The cache is reused only when present and less than a day old. A failed fetch is not
        // cached, so the next call asks the remote datasource again.
        if (cached != null && !cached.receivedAt.isOlderThanOneDay()) {
            return cached.supportedLanguages
        }
        // Cache expired hoac khong co -> Fetch tu remote datasource
        return remoteDatasource.getLanguages().also { it.exceptionOrNull()?.let { ErrorReporter.report(it) } }
            .getOrElse {
                // Fetch failed -> dùng empty map lam fallback, khong save
                return emptyMap()
            }.supportedLanguages.also {
                // Cache fresh data voi timestamp
                translationsDataStore.saveSupportedLanguages(
                    SupportedLanguagesRecord(supportedLanguages = it, receivedAt = dateProvider.now())
                )
            }
    }
    // Map local translation models -> TranslatedMessage
    private fun mapLanguages(
        localMessageTranslations: List<RoomMessageTranslation>
    ): List<TranslatedMessage> {
        return localMessageTranslations.map { localMessageTranslation ->
            TranslatedMessage(
                messageId = localMessageTranslation.messageId,
                conversationId = ConversationId(localMessageTranslation.conversationId),
                text = localMessageTranslation.translatedContent,
                originalText = localMessageTranslation.originalContent
            )
        }
    }
    // Toggle auto-translation setting
    public suspend fun setAutoTranslate(enabled: Boolean): Result<Unit> {
        // Data store failures come back as a failed Result instead of propagating.
        return runCatching { translationsDataStore.setAutoTranslationEnabled(enabled) }
    }
    // Check auto-translate state
    public suspend fun isAutoTranslateEnabled(): Result<Boolean> {
        return runCatching { translationsDataStore.isAutoTranslationEnabled() }
    }
    // Resolve target language cho translation - Priority: user override -> device -> English
    public suspend fun resolveLanguage(language: String?): TargetLanguage? {
        // Any failure, including the TranslationException below, is reported and turned into null,
        // so callers never see the exception.
        return kotlin.runCatching {
            val supportedLanguages = loadSupportedLanguages()
            // Try user-specified language first
            val preferredLanguage = language?.takeIf { it in supportedLanguages }
            if (preferredLanguage != null) {
                return@runCatching TargetLanguage(
                    value = preferredLanguage,
                    reason = TargetLanguageReason.PREFERRED
                )
            }
            // Check device locale languages
            val deviceLanguage = deviceConfigProvider.getPreferredLanguages()
                .firstOrNull { it in supportedLanguages }
            // Device languages are tried in the order getPreferredLanguages returns them, and
            // English applies only when none of them matches.
            if (deviceLanguage == null) {
                // No match -> check if English is supported (fallback)
                if (supportedLanguages["en"] != null) {
                    TargetLanguage(
                        value = "en",
                        reason = TargetLanguageReason.FALLBACK
                    )
                } else {
                    // English khong supported -> throw
                    throw TranslationException()
                }
            } else {
                TargetLanguage(
                    value = deviceLanguage,
                    reason = TargetLanguageReason.DEVICE_LANGUAGE
                )
            }
        }.let {
            // Report resolution failures
            it.exceptionOrNull()?.let { e -> ErrorReporter.report(e) }
            it.getOrNull()
        }
    }
    // Translation flow - Local translations -> Remote translate -> Save results -> Return
    public suspend fun refreshTranslations(
        targetLanguage: TargetLanguage,
        conversationId: String,
        message: List<NewMessage>
    ) = kotlin.runCatching {
        // Step 1: Local translations cho target language va conversation
        val deletedTranslations = localDatasource.deleteTranslation(targetLanguage, conversationId)
        // Step 2: Load untranslatable messages
        val unTranslateable = localDatasource.loadTranslations(targetLanguage, conversationId)
        // Step 3: Remote translate messages
        val translateMessages = remoteDatasource.translateMessages(
            targetLanguage, message,
            deletedTranslations.map { it.toTranslationResponse() },
            unTranslateable
        ).also { it.exceptionOrNull()?.let { e -> ErrorReporter.report(e) } }.getOrElse {
            // A failed remote call is reported and replaced with a TranslationResult(), so the
            // refresh still completes and returns the entries from deleteTranslation. The outer
            // Result fails only when a local datasource call throws.
            TranslationResult()
        }
        // Step 4: Save failed translations
        localDatasource.saveFailedAttempts(translateMessages.failed)
        // Step 5: Remove failed attempts cho successful translations
        localDatasource.removeFailedAttempts(translateMessages.successful)
        // Combine local translations + successful translations
        mapLanguages(deletedTranslations + translateMessages.successful)
    }

    private companion object
}
