package icons

import com.jaltanor.converse.R

/**
 * Drawable resource ids that the screens of this package name by role.
 */
object Drawables {
    val icClose: Int = R.drawable.ic_close
}
