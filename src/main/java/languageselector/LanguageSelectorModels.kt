package languageselector

/** What the language selector sheet shows: the high-load notice flag and the languages to choose from. */
data class LanguageSelectorState(
    val isHighLoad: Boolean,
    val items: List<LanguageUiModel> = emptyList(),
)

/** One row of the language selector: whether it is the current choice, its ISO code, name and flag. */
data class LanguageUiModel(
    val isSelected: Boolean,
    val isoCode: String,
    val name: String,
    val flag: String,
)

/** One-off events of the language selector. */
sealed class LanguageSelectorEvent {
    data class LanguageSelected(val language: LanguageUiModel) : LanguageSelectorEvent()
}

/** NORMAL stores the choice; HIGH_LOAD only hands it back to the screen that opened the selector. */
enum class SelectionMode { NORMAL, HIGH_LOAD }
