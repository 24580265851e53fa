package app.resources

/**
 * Drawable resource ids that the screens of this package name by role.
 */
object RatingStringRes {
    val dot: Int = R.drawable.dot
    val ic_add_attachment: Int = R.drawable.ic_add_attachment
    val ic_auto_translated: Int = R.drawable.ic_auto_translated
    val ic_chat: Int = R.drawable.ic_chat
    val ic_chevron_right: Int = R.drawable.ic_chevron_right
    val ic_send: Int = R.drawable.ic_send
    val minimizeIcon: Int = R.drawable.minimize_icon
    val reportSubmittedIllustration: Int = R.drawable.report_submitted_illustration
    val settingItemIcon: Int = R.drawable.setting_item_icon
}
