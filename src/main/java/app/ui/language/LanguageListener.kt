package app.ui.language

import language.LanguageUiModel

/** A screen that opens the language selector and takes the language chosen there. */
interface LanguageListener {
    fun onLanguageSelected(language: LanguageUiModel)
}
