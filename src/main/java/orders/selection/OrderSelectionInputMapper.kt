package orders.selection

import selection.OrderSelectionInput
import com.lanmevia.ralvelio.order_selection_input.model.OrderSelectionInputNet
import app.button.action.ActionMapper
import orderinfo.OrderInfoNetConverter

/**
 * Converts network order-selection input into the domain model. Both sections and the orders
 * inside them keep their original order.
 */
class OrderSelectionInputMapper(
    private val orderInfoNetConverter: OrderInfoNetConverter,
    private val actionNetConverter: ActionMapper,
) {
    private fun mapSections(sections: List<OrderSelectionInputNet.OrderSectionNet>): List<OrderSelectionInput.OrderSection> {
        return sections.map { OrderSelectionInput.OrderSection(it.title, it.orders.map(orderInfoNetConverter::convert)) }
    }

    fun convert(orderSelectionInputNet: OrderSelectionInputNet): OrderSelectionInput {
        return OrderSelectionInput(
            id = orderSelectionInputNet.id,
            sections = mapSections(orderSelectionInputNet.props.sections),
            action = orderSelectionInputNet.action?.let(actionNetConverter::toAction),
            inputKey = orderSelectionInputNet.inputKey
        )
    }
}
