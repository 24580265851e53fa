package app.res

import com.jaltanor.converse.R

/**
 * Drawable resource ids that the screens of this package name by role.
 */
object IconResources {
    val ic_rating_awesome: Int = R.drawable.ic_rating_awesome
    val ic_rating_bad: Int = R.drawable.ic_rating_bad
    val ic_rating_good: Int = R.drawable.ic_rating_good
    val ic_rating_horrible: Int = R.drawable.ic_rating_horrible
    val ic_rating_meh: Int = R.drawable.ic_rating_meh
}
