package res

import com.jaltanor.converse.R

/**
 * Drawable resource ids that the screens of this package name by role.
 */
object RatingStringRes {
    val Close: Int = R.drawable.ic_close
}
