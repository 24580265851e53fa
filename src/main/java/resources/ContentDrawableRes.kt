package resources

import com.jaltanor.converse.R

/**
 * Drawable resource ids that the screens of this package name by role.
 */
object ContentDrawableRes {
    val ic_minimize: Int = R.drawable.ic_minimize
}
