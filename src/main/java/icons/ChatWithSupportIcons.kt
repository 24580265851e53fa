package icons

import com.jaltanor.converse.R

/**
 * Drawable resource ids that the screens of this package name by role.
 */
object ChatWithSupportIcons {
    val ICON: Int = R.drawable.ic_chat_with_support
}
