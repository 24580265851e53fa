/*
 * Refreshes quick-message language data when needed by fetching the language list and notifying
 * the caller. A refresh is needed when no language is given and either a conversation is active,
 * the language-switch feature is on and the selected language is not English, or no language is
 * stored and the selector was never shown.
 */
package languageselector

import app.config.AppInfoProvider
import app.config.ConfigKeys
import app.error.ErrorReporter

class QuickMessageSync(
    private val zendaTorRepository: ZendaTorRepository,
    private val configProvider: AppInfoProvider
) {

    suspend fun syncZendaTor(
        language: String?,
        hasActiveConversation: Boolean,
        onQuickMessageDataChanged: () -> Unit
    ) {
        if (isLanguageSwitchNeeded(hasActiveConversation, language) ||
            shouldPromptLanguage(language)
        ) {
            // Failures are reported and dropped, and the callback fires only for a non-empty list.
            zendaTorRepository.getLanguages()
                .onFailure(ErrorReporter::report)
                .onSuccess { languages ->
                    if (languages.isNotEmpty()) onQuickMessageDataChanged()
                }
        }
    }

    private suspend fun isLanguageSwitchNeeded(
        hasActiveConversation: Boolean,
        language: String?
    ): Boolean {
        val isLanguageSwitchFeatureEnabled = configProvider.isFeatureEnabled(
            ConfigKeys.LanguageSwitch
        )
        val supportLanguage = zendaTorRepository.getSelectedLanguage().getOrNull()
        // A failed selection lookup gives null, which counts as not English.
        return language == null &&
            hasActiveConversation &&
            isLanguageSwitchFeatureEnabled &&
            supportLanguage?.isoCode != "en"
    }

    // Prompt only when no language was passed, none is stored and the selector was not shown yet.
    private suspend fun shouldPromptLanguage(language: String?): Boolean {
        val selectorShown = zendaTorRepository.wasSelectorShown()
        val hasStoredLanguage = zendaTorRepository.hasStoredLanguage().getOrElse { false }
        return language == null && !hasStoredLanguage && !selectorShown
    }

    private companion object
}
