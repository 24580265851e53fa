package resources

import com.jaltanor.converse.R

/**
 * Drawable resource ids that the screens of this package name by role.
 */
object Drawables {
    val radioButtonCounter: Int = R.drawable.radio_button_counter
    val radioButtonEmpty: Int = R.drawable.radio_button_empty
}
