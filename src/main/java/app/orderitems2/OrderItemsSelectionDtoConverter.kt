package app.orderitems2

import Eo.d
import app.orderitems3.OrderItemsSelectionInput
import app.orderitems3.OrderItemsSelectionInputUiState

class OrderItemsSelectionDtoConverter {

    /**
     * count starts at the item's maxCount, for example 3 for maxCount 3. A null key becomes an
     * empty string.
     */
    fun convert(orderItemsSelectionInput: OrderItemsSelectionInput) = OrderItemsSelectionInputUiState(
        identifier = orderItemsSelectionInput.id,
        items = orderItemsSelectionInput.orderItems.map {
            OrderItemsSelectionInputUiState.OrderItemUiState(
                id = it.id,
                title = it.name,
                count = it.maxCount
            )
        }.d(),
        commentPlaceholder = orderItemsSelectionInput.commentPlaceholder,
        key = orderItemsSelectionInput.key ?: ""
    )
}
