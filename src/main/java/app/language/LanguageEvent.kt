package app.language

/** One-off events of the settings sheet. */
sealed class LanguageEvent {
    /** A setting was chosen: the sheet closes and its host takes over. */
    data object Close : LanguageEvent()
}
