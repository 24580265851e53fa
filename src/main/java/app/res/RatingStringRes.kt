package app.res

import com.jaltanor.converse.R

/**
 * String resource ids that the screens of this package name by role.
 */
object RatingStringRes {
    val rating_awesome: Int = R.string.rating_awesome
    val rating_bad: Int = R.string.rating_bad
    val rating_good: Int = R.string.rating_good
    val rating_horrible: Int = R.string.rating_horrible
    val rating_meh: Int = R.string.rating_meh
}
