/*
 * Turns the network model of an order-selection block into OrderSelectionInput: each section keeps
 * its title and has its orders converted by OrderInfoNetConverter, while the action is mapped
 * through ActionMapper only when present.
 */
package orders.selection

import com.lanmevia.ralvelio.order_selection_input.model.OrderSelectionInputNet
import actions.ChatAction
import app.button.action.ActionMapper
import csat.CsatAction
import order.OrderInfo
import order.info.card.OrderInfoNetConverter

class OrderSelectionInputMapper(
    private val orderInfoNetConverter: OrderInfoNetConverter,
    private val actionNetConverter: ActionMapper,
) {
    private fun mapSections(sections: List<OrderSelectionInputNet.OrderSectionNet>): List<OrderSelectionInput.OrderSection> {
        // The order of sections and of orders within them is kept, and an empty section list
        // yields an empty result.
        return sections.map { OrderSelectionInput.OrderSection(it.title, it.orders.map(orderInfoNetConverter::convert)) }
    }

    /**
     * id and inputKey are copied unchanged; a missing action stays null instead of being mapped.
     */
    fun convert(orderSelectionInputNet: OrderSelectionInputNet): OrderSelectionInput {
        return OrderSelectionInput(
            id = orderSelectionInputNet.id,
            sections = mapSections(orderSelectionInputNet.props.sections),
            action = orderSelectionInputNet.action?.let(actionNetConverter::toAction),
            inputKey = orderSelectionInputNet.inputKey
        )
    }
}

/** An order-selection block: orders in titled sections, the action a chosen order starts and the input key it is stored under. */
data class OrderSelectionInput(
    override val id: String,
    val sections: List<OrderSection>,
    val action: ChatAction?,
    val inputKey: String?,
) : CsatAction {
    data class OrderSection(val title: String, val orders: List<OrderInfo>)
}
