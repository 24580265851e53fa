package strings

import com.jaltanor.converse.R

/**
 * String resource ids that the screens of this package name by role.
 */
object ComponentStringRes {
    val ErrorMessage: Int = R.string.error_message
    val ErrorTitle: Int = R.string.error_title
    val ToolbarTitle: Int = R.string.toolbar_title
}
