/*
 * Describes a navigation bar's title, subtitle and which kind of button, if any, sits at each end.
 */
package app.navbar

import csat.CsatAction

data class NavBar(
    override val id: String,
    val title: String,
    val subtitle: String,
    val leadingButton: ButtonType,
    val trailingButton: ButtonType
) : CsatAction {
    enum class ButtonType {
        BACK,
        CLOSE,
        NONE
    }
}
