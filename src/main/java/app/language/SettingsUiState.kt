package app.language

/** The settings sheet's rows, once loaded. */
sealed class SettingsUiState {
    data object Loading : SettingsUiState()
    data class Loaded(val items: List<LanguageOption>) : SettingsUiState()
}
