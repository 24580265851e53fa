package app.csat.resources

import com.jaltanor.converse.R

/**
 * String resource ids that the screens of this package name by role.
 */
object CsatStrings {
    val initialButton: Int = R.string.initial_button
    val initialSubtitle: Int = R.string.initial_subtitle
    val initialTitle: Int = R.string.initial_title
    val ratedLabel: Int = R.string.rated_label
}
