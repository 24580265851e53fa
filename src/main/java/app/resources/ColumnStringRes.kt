package app.resources

/**
 * Drawable resource ids that the screens of this package name by role.
 */
object ColumnStringRes {
    val errorIcon: Int = R.drawable.error_icon
}
