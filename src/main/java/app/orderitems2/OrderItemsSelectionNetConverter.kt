/*
 * Builds the domain OrderItemsSelectionInput from the network model. Order info goes to
 * OrderInfoNetConverter and each item goes to OrderItemConverter. OrderItemsSelectionDtoConverter
 * later turns the result into UI state.
 */
package app.orderitems2

import app.orderitems3.OrderItemsSelectionInput
import order.info.card.OrderInfoNetConverter
import com.lanmevia.ralvelio.order_items_selection_input.model.OrderItemsSelectionInputNet

class OrderItemsSelectionNetConverter(
    private val orderItemNetConverter: OrderItemConverter,
    private val orderInfoNetConverter: OrderInfoNetConverter
) {
    /**
     * A missing comment gives an empty commentPlaceholder, while inputKey is passed unchanged into
     * key.
     */
    fun convert(orderItemsSelectionInputNet: OrderItemsSelectionInputNet) = OrderItemsSelectionInput(
        id = orderItemsSelectionInputNet.id,
        info = orderInfoNetConverter.convert(orderItemsSelectionInputNet.props.order),
        items = orderItemsSelectionInputNet.props.orderItems.map {
            orderItemNetConverter.convert(it)
        },
        commentPlaceholder = orderItemsSelectionInputNet.props.comment?.placeholder ?: "",
        key = orderItemsSelectionInputNet.inputKey
    )
}
