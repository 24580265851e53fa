package language

/** A support language as the language lists show it: whether it can be chosen, its ISO code, name and flag. */
data class LanguageUiModel(
    val enabled: Boolean,
    val id: String,
    val name: String,
    val emoji: String,
)
