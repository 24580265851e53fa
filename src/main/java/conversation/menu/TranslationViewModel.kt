/*
 * Builds the conversation menu state once, at construction, from the conversation flow. The
 * translation, reporting and call sections are each shown or hidden by flow type, by feature
 * flags, and by whether the peer has a phone number and a conversation id. The state starts as
 * Loading, and the init block replaces it with Shown. Toggling translation calls the repository
 * first, and only then rewrites the translation section and logs the change. A failed call writes
 * and logs the opposite of the requested value and reports the error.
 */
package conversation.menu

import androidx.lifecycle.viewModelScope
import app.chat.translations.TranslationsRepository
import app.config.AppInfo
import app.config.ConfigKeys
import app.error.ErrorReporter
import app.logging4.EventLogger
import app.viewmodel.EventViewModel
import conversation.ConversationFlow
import conversation.TargetLanguage
import conversation.contact.hasConversationId
import conversation.contact.hasPhoneNumber
import menustate.CallState as ContactInfo
import menustate.ReportingState as GrantInfo
import menustate.TranslationState as TargetState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TranslationViewModel(
    private val translationRepository: TranslationsRepository,
    private val flowType: ConversationFlow,
    private val targetLanguage: TargetLanguage?,
    private val logger: EventLogger,
    private val initiallyEnabled: Boolean,
) : EventViewModel() {

    private val mutableState = MutableStateFlow<ConversationMenuState>(ConversationMenuState.Loading)
    val state = mutableState.asStateFlow()

    init {
        refreshState()
    }

    private fun createContactInfo(): ContactInfo = when (flowType) {
        is ConversationFlow.PeerToPeerFlow -> {
            // A missing name gives an empty first name instead of hiding the call entry; only the
            // phone number check decides visibility.
            val firstName = flowType.peer.name?.firstName.orEmpty()
            val phoneNumber = flowType.peer.phone

            if (flowType.hasPhoneNumber) {
                // The !! expects hasPhoneNumber to be true only when peer.phone is set; otherwise
                // this throws during init.
                ContactInfo.Available(firstName, phoneNumber!!)
            } else {
                ContactInfo.Hidden
            }
        }

        ConversationFlow.SupportFlow -> ContactInfo.Hidden
    }

    private fun createGrantInfo(): GrantInfo = when (flowType) {
        is ConversationFlow.PeerToPeerFlow -> {
            val grant = flowType.conversationGrant
            val appType = flowType.peerType

            // Without a conversation id there is nothing to report against, so the reporting entry
            // is hidden even for a peer.
            if (flowType.hasConversationId) {
                GrantInfo.Available(grant, appType)
            } else {
                GrantInfo.Hidden
            }
        }

        ConversationFlow.SupportFlow -> GrantInfo.Hidden
    }

    private fun createTargetState(): TargetState =
        if (isTranslationAvailable() && targetLanguage != null) {
            TargetState.Available(initiallyEnabled)
        } else {
            TargetState.Hidden
        }

    private fun refreshState() {
        mutableState.update {
            ConversationMenuState.Shown(
                translationState = createTargetState(),
                reportingState = createGrantInfo(),
                callState = createContactInfo(),
            )
        }
    }

    // Both feature flags are read before combining them with the flow type.
    private fun isTranslationAvailable(): Boolean {
        val isPeerToPeer = flowType is ConversationFlow.PeerToPeerFlow
        val peerTranslationsEnabled = AppInfo.isFeatureEnabled(ConfigKeys.PeerTranslations)
        val isSupport = flowType is ConversationFlow.SupportFlow
        val supportTranslationsEnabled = AppInfo.isFeatureEnabled(ConfigKeys.SupportTranslations)
        // Since && binds tighter than ||, a support flow with PeerTranslations on and
        // SupportTranslations off gives false || (true && false), which is false.
        return isPeerToPeer && peerTranslationsEnabled || isSupport && supportTranslationsEnabled
    }

    private fun applyToggle(enabled: Boolean) {
        (state.value as? ConversationMenuState.Shown)?.let {
            mutableState.update { state ->
                it.copy(translationState = TargetState.Available(enabled))
            }
        }
        logger.info(
            "Translations toggled",
            data = mapOf("enabled" to enabled),
        )
        if (enabled) {
            // The target language is logged only when translation is turned on. The label records
            // which flow type it applies to.
            val flowLabel = when (flowType) {
                is ConversationFlow.PeerToPeerFlow -> "p2p"
                ConversationFlow.SupportFlow -> "support"
            }

            logger.info(
                "Translation target language set",
                data = mapOf(
                    "targetLanguage" to targetLanguage?.value,
                    "type" to flowLabel,
                    "reason" to targetLanguage?.reason?.label,
                ),
            )
        }
    }

    fun setTranslationsEnabled(enabled: Boolean) {
        viewModelScope.launch {
            val res = translationRepository.setAutoTranslate(enabled)
            // The menu state changes only after the repository call returns, so the switch does
            // not move while the request is pending.
            if (res.isSuccess) {
                applyToggle(enabled)
            }
            // On failure, the opposite of the requested value is written to the state and logged,
            // which puts the toggle back in its other position; the error is then reported.
            res.exceptionOrNull()?.let {
                applyToggle(!enabled)
                ErrorReporter.report(it)
            }
        }
    }
}
