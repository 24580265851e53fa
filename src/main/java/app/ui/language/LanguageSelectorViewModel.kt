package app.ui.language

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging4.EventLogger
import com.jaltanor.converse.feature.zendator.data.LanguageData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import languageselector.LanguageSelectorEvent
import languageselector.LanguageSelectorState
import languageselector.LanguageUiModel
import languageselector.SelectionMode
import languageselector.ZendaTorRepository

/**
 * ViewModel for the language selector screen.
 *
 * - Loading languages from repository
 * - Preselecting user's current language
 * - Updating state with loaded languages
 * - Language selection with persistence (normal mode)
 */
class LanguageSelectorViewModel(
    private val logger: EventLogger,
    private val mode: SelectionMode,
    private val repository: ZendaTorRepository,
) : ViewModel() {

    /**
     * The flag passed to the state is true only in HIGH_LOAD mode.
     */
    private val _state = MutableStateFlow(
        LanguageSelectorState(mode == SelectionMode.HIGH_LOAD)
    )
    val state: StateFlow<LanguageSelectorState> = _state.asStateFlow()

    /**
     * With no replay or buffer, emit suspends until current collectors take the event, and events
     * emitted while nothing collects are lost.
     */
    private val _events = MutableSharedFlow<LanguageSelectorEvent>()
    val events: SharedFlow<LanguageSelectorEvent> = _events.asSharedFlow()

    init {
        loadLanguages()
    }

    /**
     * Loads available languages from the repository and preselects
     * the user's current language.
     */
    private fun loadLanguages() {
        viewModelScope.launch {
            // If reading the current selection fails, nothing is preselected, but the languages
            // still load.
            val preselectedLanguage = repository.getSelectedLanguage().getOrNull()

            // On failure the state keeps its initial items and nothing is logged.
            repository.getLanguages().fold(
                onSuccess = { languages ->
                    if (languages.isNotEmpty()) {
                        // An empty list leaves the state untouched but is still logged.
                        _state.update { current ->
                            current.copy(
                                items = languages.map { data ->
                                    data.createItem(data == preselectedLanguage)
                                }
                            )
                        }
                        // The selector counts as shown only in NORMAL mode, and only after the
                        // items are in the state.
                        if (mode == SelectionMode.NORMAL) {
                            repository.markSelectorShown()
                        }
                    }
                    val languageIds = languages.map { it.isoCode }
                    logger.info(LOG_AREA, data = mapOf("languages" to languageIds))
                },
                onFailure = { /* Silent fail */ }
            )
        }
    }

    private fun LanguageData.createItem(isSelected: Boolean): LanguageUiModel =
        LanguageUiModel(isSelected, isoCode, displayName, emoji)

    /**
     * Handles language selection.
     *
     * In normal mode, persists the selection and sends analytics.
     * In high-load mode, just emits the selection event.
     */
    fun selectLanguage(language: LanguageUiModel) {
        viewModelScope.launch {
            if (mode == SelectionMode.NORMAL) {
                // If persisting fails, no log entry is written, but the event below is still
                // emitted.
                repository.setLanguage(language.isoCode).onSuccess {
                    logger.info(
                        "Preferred support language changed",
                        data = mapOf(
                            KEY_SELECTED_LANGUAGE to language.isoCode,
                            KEY_OPTIONS to state.value.items.map { it.isoCode }
                        )
                    )
                }
            }
            // Emitted in both modes, whatever the persistence result.
            _events.emit(LanguageSelectorEvent.LanguageSelected(language))
        }
    }

    private companion object {
        const val LOG_AREA = "language_selector"
        const val KEY_SELECTED_LANGUAGE = "selectedLanguage"
        const val KEY_OPTIONS = "options"
    }
}
