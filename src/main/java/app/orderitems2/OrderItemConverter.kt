/*
 * Converts a network order item into a domain OrderItem, and a missing maxCount becomes 1.
 */
package app.orderitems2

import app.orderitems3.OrderItemsSelectionInput
import com.lanmevia.ralvelio.order_items_selection_input.model.OrderItemsSelectionInputNet

class OrderItemConverter {
    fun convert(orderItemNet: OrderItemsSelectionInputNet.OrderItemNet) = OrderItemsSelectionInput.OrderItem(
        orderItemNet.id,
        orderItemNet.name,
        orderItemNet.formattedPrice,
        orderItemNet.maxCount ?: 1
    )
}
