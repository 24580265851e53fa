/*
 * Bundles an order's info with an optional chat action and an optional input key and default, as
 * an identified CsatAction.
 */
package app.orderinfo

import actions.ChatAction
import csat.CsatAction
import order.OrderInfo

data class CalneNex(
    override val id: String,
    val info: OrderInfo,
    val action: ChatAction?,
    val input: Input?
) : CsatAction {

    data class Input(val key: String?, private val default: String?)
}
