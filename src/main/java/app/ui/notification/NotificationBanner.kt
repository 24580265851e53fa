package app.ui.notification

import csat.CsatAction

/** A notification banner of a page; [variant] is the server's name of its kind ("info", "error", ...). */
data class NotificationBanner(
    override val id: String,
    val title: String,
    val message: String,
    val variant: String,
) : CsatAction
