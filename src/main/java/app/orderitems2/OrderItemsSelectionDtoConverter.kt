/*
 * Turns the domain OrderItemsSelectionInput into its UI state, reshaping each item. The order info
 * and item prices are left out.
 */
package app.orderitems2

import app.orderitems3.OrderItemsSelectionInput
import app.orderitems3.OrderItemsSelectionInputUiState
import kotlinx.collections.immutable.toImmutableList

class OrderItemsSelectionDtoConverter {

    /**
     * A null key becomes an empty inputKey, so the UI state never holds null there, and the items
     * become an immutable list.
     */
    fun convert(orderItemsSelectionInput: OrderItemsSelectionInput) = OrderItemsSelectionInputUiState(
        id = orderItemsSelectionInput.id,
        items = orderItemsSelectionInput.items.map {
            OrderItemsSelectionInputUiState.OrderItemUiState(
                id = it.id,
                itemName = it.name,
                maxSelection = it.maxCount
            )
        }.toImmutableList(),
        commentPlaceholder = orderItemsSelectionInput.commentPlaceholder,
        inputKey = orderItemsSelectionInput.key ?: ""
    )
}
