/*
 * Names the preference-type and rating-description string ids by role. Each field only passes on
 * the matching R.string id.
 */
package app.res

import com.jaltanor.converse.R

/**
 * String resource ids that the screens of this package name by role.
 */
object ContentStringRes {
    val preference_type_unspecified: Int = R.string.preference_type_unspecified
    val preference_type_language: Int = R.string.preference_type_language
    /**
     * There are five rating descriptions, from horrible to awesome, matching the five rating
     * strings and icons in this package.
     */
    val rating_description_awesome: Int = R.string.rating_description_awesome
    val rating_description_bad: Int = R.string.rating_description_bad
    val rating_description_good: Int = R.string.rating_description_good
    val rating_description_horrible: Int = R.string.rating_description_horrible
    val rating_description_meh: Int = R.string.rating_description_meh
}
