package icons

import com.jaltanor.converse.R

/**
 * Drawable resource ids that the screens of this package name by role.
 */
object ToolbarIcons {
    val BACK: Int = R.drawable.ic_toolbar_back
}
