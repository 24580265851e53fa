package strings

import com.jaltanor.converse.R

/**
 * String resource ids that the screens of this package name by role.
 */
object CsatStrings {
    val back: Int = R.string.back
    val quantityFormat: Int = R.string.quantity_format
    val toolbar_icon_description: Int = R.string.toolbar_icon_description
}
