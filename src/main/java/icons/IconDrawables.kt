package icons

import com.jaltanor.converse.R

/**
 * Drawable resource ids that the screens of this package name by role.
 */
object IconDrawables {
    val trailingIcon: Int = R.drawable.trailing_icon
}
