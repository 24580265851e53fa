package app.language

import resources.R

/** One row of the settings sheet: its title and the value it shows. */
sealed class LanguageOption(val titleResId: Int) {
    abstract val value: String

    /** The support language, shown as its flag and name. */
    data class Language(val languageData: String) : LanguageOption(R.string.setting_support_language) {
        override val value: String get() = languageData
    }
}
