/*
 * Holds the settings sheet's state and one-shot events. loadInitialLanguage reads the selected
 * language from the repository and moves state from Loading to Loaded. selectSetting turns a
 * chosen Language option into a Close event.
 */
package settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.language.LanguageEvent
import app.language.LanguageOption
import app.language.SettingsUiState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import languageselector.ZendaTorRepository

class ZendaTorViewModel(private val zendaTorRepository: ZendaTorRepository) : ViewModel() {

    /**
     * With no replay, an event emitted while nothing collects is dropped, and emit waits until
     * every active collector takes it.
     */
    private val _events = MutableSharedFlow<LanguageEvent>()
    val events = _events.asSharedFlow()

    private val _state = MutableStateFlow<SettingsUiState>(SettingsUiState.Loading)
    val state = _state.asStateFlow()

    fun loadInitialLanguage() {
        viewModelScope.launch {
            loadLanguage()
        }
    }

    private suspend fun loadLanguage() {
        // A failed lookup becomes null, which still gives Loaded with an empty list rather than an
        // error state.
        val selectedLanguage = zendaTorRepository.getSelectedLanguage().getOrNull()
        val languages = buildList {
            selectedLanguage?.let {
                add(
                    LanguageOption.Language(
                        languageData = "${it.emoji} ${it.displayName}"
                    )
                )
            }
        }
        _state.update {
            SettingsUiState.Loaded(
                items = languages
            )
        }
    }

    fun selectSetting(setting: LanguageOption) {
        viewModelScope.launch {
            // Any other option type is ignored, so no event is emitted.
            when(setting) {
                is LanguageOption.Language -> {
                    _events.emit(LanguageEvent.Close)
                }
                else -> {}
            }
        }
    }
}
