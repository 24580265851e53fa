package ej

import com.jaltanor.converse.R

/**
 * String resource ids that the screens of this package name by role.
 */
object ContentStringRes {
    val headerAction: Int = R.string.header_action
}
