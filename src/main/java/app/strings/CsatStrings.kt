package app.strings

import com.jaltanor.converse.R

/**
 * String resource ids that the screens of this package name by role.
 */
object CsatStrings {
    val buttonText: Int = R.string.button_text
    val defaultDescription: Int = R.string.default_description
    val defaultTitle: Int = R.string.default_title
    val limitedDescription: Int = R.string.limited_description
    val limitedTitle: Int = R.string.limited_title
    val outageDescription: Int = R.string.outage_description
    val outageTitle: Int = R.string.outage_title
}
