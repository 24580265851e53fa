package images

import com.jaltanor.converse.R

/**
 * Drawable resource ids that the screens of this package name by role.
 */
object ImageDrawables {
    val orderPlaceholder: Int = R.drawable.order_placeholder
}
