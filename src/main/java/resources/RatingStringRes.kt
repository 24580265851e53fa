package resources

import com.jaltanor.converse.R

/**
 * Drawable resource ids that the screens of this package name by role.
 */
object RatingStringRes {
    val backIcon: Int = R.drawable.back_icon
    val bubbleIcon: Int = R.drawable.bubble_icon
    val closeIcon: Int = R.drawable.ic_close
    val helpIcon: Int = R.drawable.help_icon
    val imagePlaceholder: Int = R.drawable.image_placeholder
    val menuIcon: Int = R.drawable.menu_icon
    val shareIcon: Int = R.drawable.share_icon
}
