package settings

/** The activity that shows the settings sheet; choosing the language in the sheet opens its language selector. */
interface SettingsListener {
    fun showLanguageSelector()
}
