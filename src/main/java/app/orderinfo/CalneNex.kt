package app.orderinfo

import actions.ChatAction
import csat.CsatAction
import order.OrderInfo

/**
 * Only info, action and input are readable; id stays private to the card.
 */
data class CalneNex(
    private val id: String,
    val info: OrderInfo,
    val action: ChatAction?,
    val input: Input?
) : CsatAction {

    /**
     * default is private, so only key is readable from outside.
     */
    data class Input(val key: String?, private val default: String?)
}
