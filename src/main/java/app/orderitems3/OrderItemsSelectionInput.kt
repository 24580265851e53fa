/*
 * A CsatAction carrying order info, selectable items with per-item maximum counts, a comment
 * placeholder and an optional key.
 */
package app.orderitems3

import csat.CsatAction
import order.OrderInfo

data class OrderItemsSelectionInput(
    override val id: String,
    val info: OrderInfo,
    val items: List<OrderItem>,
    val commentPlaceholder: String,
    val key: String?,
) : CsatAction {

    data class OrderItem(val id: String, val name: String, val price: String, val maxCount: Int)

}
