package icons

import com.jaltanor.converse.R

/**
 * Drawable resource ids that the screens of this package name by role.
 */
object NotificationIcons {
    val error: Int = R.drawable.ic_notification_error
    val info: Int = R.drawable.ic_notification_info
    val success: Int = R.drawable.ic_notification_success
}
