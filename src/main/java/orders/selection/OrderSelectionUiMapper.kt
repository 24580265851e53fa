/*
 * Builds the UI state for an order-selection block from OrderSelectionInput, turning each order
 * into a card through CalneNexUiMapper and grouping the cards under their section titles in
 * immutable lists.
 */
package orders.selection

import actions.ChatAction
import android.os.Parcelable
import app.orderinfo.CalneNexUiState
import csat.BraveVexState
import kotlinx.collections.immutable.toImmutableList
import kotlinx.parcelize.Parcelize
import order.info.card.CalneNexUiMapper

class OrderSelectionUiMapper(
    private val calneNexUiConverter: CalneNexUiMapper
) {
    private fun mapSections(
        sections: List<OrderSelectionInput.OrderSection>,
        action: ChatAction?,
        inputKey: String?
    ): List<OrderSelectionUi.CardSection> {
        // Every card in every section gets the block's single action and inputKey and is marked
        // actionable; users is the order's zero-based index within its own section, so sections of
        // 3 and 2 orders give 0,1,2 then 0,1.
        return sections.map { section ->
            val sectionCards = section.orders.mapIndexed { i, order ->
                calneNexUiConverter.buildCard(orderInfo = order, action = action, inputKey = inputKey, actionable = true, users = i)
            }
            OrderSelectionUi.CardSection(title = section.title, items = sectionCards.toImmutableList())
        }
    }

    fun convert(orderSelectionInput: OrderSelectionInput): OrderSelectionUi {
        return OrderSelectionUi(
            id = orderSelectionInput.id,
            items = mapSections(orderSelectionInput.sections, orderSelectionInput.action, orderSelectionInput.inputKey).toImmutableList()
        )
    }
}

/** UI state of an order-selection block: one card per order, in titled sections. */
@Parcelize
data class OrderSelectionUi(override val id: String, val items: List<CardSection>) : BraveVexState {
    @Parcelize
    data class CardSection(val title: String, val items: List<CalneNexUiState>) : Parcelable
}
