package orders.selection

import actions.ChatAction
import selection.OrderSelectionInput
import selection.OrderSelectionUi
import immutable.wrap
import order.info.card.CalneNexUiMapper

class OrderSelectionUiMapper(
    private val calneNexUiConverter: CalneNexUiMapper
) {
    /**
     * Every card in all sections shares the same action and inputKey, with actions clamped.
     */
    private fun mapSections(
        sections: List<OrderSelectionInput.OrderSection>,
        action: ChatAction?,
        inputKey: String
    ): List<OrderSelectionUi.CardSection> {
        return sections.map { section ->
            val sectionCards = section.orders.mapIndexed { i, order ->
                calneNexUiConverter.buildCard(order = order, action = action, inputKey = inputKey, clampActions = true, i)
            }
            OrderSelectionUi.CardSection(title = section.title, items = sectionCards.wrap())
        }
    }

    fun convert(orderSelectionInput: OrderSelectionInput): OrderSelectionUi {
        return OrderSelectionUi(
            id = orderSelectionInput.id,
            items = mapSections(orderSelectionInput.sections, orderSelectionInput.action, orderSelectionInput.inputKey).wrap()
        )
    }
}
