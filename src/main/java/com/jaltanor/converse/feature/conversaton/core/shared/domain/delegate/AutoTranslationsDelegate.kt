/*
 * Keeps auto-translation state for a conversation and rewrites incoming messages with
 * translations. updateTargetLanguage must run first, because it stores the target language that
 * translateMessages needs; until then, messages come back unchanged. translate uses the saved
 * toggle, while emitTranslatedMessages saves a new toggle, translates and publishes the list on
 * events. Repository failures are reported and fall back to the untranslated messages.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate

import app.config.AppInfoProvider
import app.config.ConfigKeys
import conversation.ConversationFlow
import conversation.TargetLanguage
import app.error.ErrorReporter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import languageselector.ZendaTorRepository
import app.chat.message.MessageData
import app.chat.translations.model.NewMessage as PendingMessage
import translation.TranslatedMessage
import app.chat.translations.TranslationsRepository

class AutoTranslationsDelegate(
    private val configProvider: AppInfoProvider,
    private val translationRepository: TranslationsRepository,
    private val zendaTorRepository: ZendaTorRepository,
) {
    private val mutableState = MutableStateFlow(AutoTranslationsState())
    val state: StateFlow<AutoTranslationsState> = mutableState.asStateFlow()

    private val mutableEvents = MutableSharedFlow<DelegateStateEvent>()
    val events: SharedFlow<DelegateStateEvent> = mutableEvents.asSharedFlow()

    /**
     * Clears state when the flow's feature flag is off. Peer-to-peer flows pass a null iso code to
     * resolveLanguage, so whether they get a target language depends on what that call returns for
     * null.
     */
    suspend fun updateTargetLanguage(flow: ConversationFlow) {
        if (!shouldAutoTranslate(flow)) {
            clearTargetLanguage()
            return
        }

        val isoCode = resolveLanguageIsoCode(flow)
        val targetLanguage = translationRepository.resolveLanguage(isoCode)
        if (targetLanguage != null) {
            applyTargetLanguage(targetLanguage)
        } else {
            clearTargetLanguage()
        }
    }

    /**
     * Reads the saved toggle and treats a failed read as false, so matched incoming messages get
     * their originalText back.
     */
    suspend fun translate(language: String, messages: List<MessageData>): List<MessageData> {
        val enabled = translationRepository.isAutoTranslateEnabled().getOrDefault(false)
        return translateMessages(enabled, language, messages)
    }

    /**
     * Translation runs only after the toggle is saved. On any failure, the error is reported, the
     * banner state stays as it was, and the original list is emitted. Each call emits exactly one
     * event.
     */
    suspend fun emitTranslatedMessages(enabled: Boolean, language: String, messages: List<MessageData>) {
        val result = translationRepository.setAutoTranslate(enabled)
            .map { translateMessages(enabled, language, messages) }
        result.exceptionOrNull()?.let { ErrorReporter.instance.report(it) }
        if (result.isSuccess) setShowAutoTranslationBanner(enabled)
        // The shared flow has no replay or buffer, so emit waits for current collectors, and the
        // event is lost if nobody is collecting.
        mutableEvents.emit(DelegateStateEvent(result.getOrDefault(messages)))
    }

    /**
     * Goes back to no target language, disabled and no banner, so translateMessages passes
     * messages through until updateTargetLanguage runs again.
     */
    fun reset() {
        mutableState.value = AutoTranslationsState()
    }

    private fun clearTargetLanguage() {
        mutableState.update { it.copy(targetLanguage = null, isEnabled = false) }
    }

    private suspend fun applyTargetLanguage(targetLanguage: TargetLanguage) {
        mutableState.update {
            it.copy(
                targetLanguage = targetLanguage,
                isEnabled = translationRepository.isAutoTranslateEnabled().getOrDefault(false),
            )
        }
    }

    private suspend fun resolveLanguageIsoCode(flow: ConversationFlow): String? = when (flow) {
        is ConversationFlow.PeerToPeerFlow -> null
        ConversationFlow.SupportFlow ->
            zendaTorRepository.getSelectedLanguage().getOrNull()?.isoCode
    }

    /**
     * A flow qualifies only when its own flag is on. For example, SupportFlow with
     * SupportAutoTranslate off gives false even if PeerToPeerAutoTranslate is on.
     */
    private fun shouldAutoTranslate(flow: ConversationFlow): Boolean {
        val isPeerToPeer = flow is ConversationFlow.PeerToPeerFlow
        val isPeerToPeerEnabled = configProvider.isFeatureEnabled(ConfigKeys.PeerToPeerAutoTranslate)

        val isSupport = flow is ConversationFlow.SupportFlow
        val isSupportEnabled = configProvider.isFeatureEnabled(ConfigKeys.SupportAutoTranslate)

        return (isPeerToPeer && isPeerToPeerEnabled) || (isSupport && isSupportEnabled)
    }

    /**
     * Sets isEnabled to the new toggle and marks the banner as shown for both true and false.
     */
    private fun setShowAutoTranslationBanner(show: Boolean) {
        mutableState.update { state ->
            state.copy(
                isEnabled = show,
                showAutoTranslationBanner = true,
            )
        }
    }

    /**
     * When enabled, content becomes translated.text and isTranslated is true. When disabled,
     * content goes back to translated.originalText and isTranslated is false. Outgoing, deleted or
     * unmatched messages are returned as they are.
     */
    private fun applyTranslation(message: MessageData, translated: TranslatedMessage?, enabled: Boolean): MessageData =
        if (translated != null && !message.isOutgoing && !message.isDeleted) {
            val newContent = if (enabled) translated.text else translated.originalText
            message.copy(content = newContent, isTranslated = enabled)
        } else {
            message
        }

    private suspend fun translateMessages(
        enabled: Boolean,
        language: String,
        messages: List<MessageData>,
    ): List<MessageData> {
        // Without a target language, nothing is sent to the repository.
        val targetLanguage = state.value.targetLanguage ?: return messages
        // Only incoming, non-deleted, non-emoji messages with content are sent; mapNotNull below
        // drops any empty content again.
        val translatableMessages = messages.filter { it.isTranslatable() }
        val pendingMessages = translatableMessages.mapNotNull { it.toTranslationRequest(language) }

        val translationsResult = translationRepository.refreshTranslations(targetLanguage, language, pendingMessages)
        translationsResult.exceptionOrNull()?.let(ErrorReporter.instance::report)

        // On failure the messages are returned unchanged.
        return translationsResult
            .map { translations -> translations.applyTranslations(enabled, messages) }
            .getOrDefault(messages)
    }

    private fun MessageData.isTranslatable(): Boolean {
        return !isDeleted && !isOutgoing && content.isNullOrEmpty().not() && type != MessageData.MessageType.EMOJI
    }

    /**
     * Returns null for null or empty content. The language argument is sent as conversationId.
     */
    private fun MessageData.toTranslationRequest(language: String): PendingMessage? {
        val content = content?.takeIf { it.isNotEmpty() } ?: return null

        return PendingMessage(
            messageId = id,
            conversationId = language,
            text = content,
        )
    }

    /**
     * Maps over every message, not only the translatable ones, and keeps their order. A message is
     * matched by id, and if several translations share an id, the first one wins.
     */
    private fun List<TranslatedMessage>.applyTranslations(
        enabled: Boolean,
        messages: List<MessageData>,
    ): List<MessageData> = messages.map { message ->
        applyTranslation(message, firstOrNull { it.messageId == message.id }, enabled)
    }
}
