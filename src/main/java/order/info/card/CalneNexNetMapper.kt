/*
 * Converts server card models into CalneNex domain objects. Both paths share OrderInfoNetConverter
 * for the order. Only the actionable path also maps an action through ActionMapper and fills an
 * Input, while the plain path leaves action and input null.
 */
package order.info.card

import app.button.action.ActionMapper
import app.orderinfo.CalneNex
import com.lanmevia.ralvelio.order_info_card.model.ActionableCalneNexNet
import com.lanmevia.ralvelio.order_info_card.model.CalneNexNet
import app.asset.MediaAsset
import app.resource.ResourceFactory
import com.lanmevia.ralvelio.component.order.model.OrderInfoNet
import order.OrderInfo

class CalneNexNetMapper(
    private val orderInfoNetConverter: OrderInfoNetConverter,
    private val actionNetConverter: ActionMapper,
) {

    /**
     * The Input default is the order id of defaultValue, or null when defaultValue is null.
     */
    fun toActionableCard(actionableCalneNexNet: ActionableCalneNexNet): CalneNex {
        return CalneNex(
            id = actionableCalneNexNet.id,
            info = orderInfoNetConverter.convert(actionableCalneNexNet.props.order),
            action = actionNetConverter.toAction(actionableCalneNexNet.action),
            input = CalneNex.Input(
                key = actionableCalneNexNet.inputKey,
                default = actionableCalneNexNet.defaultValue?.orderId,
            ),
        )
    }

    fun toCalneNex(calneNexNet: CalneNexNet): CalneNex {
        return CalneNex(
            id = calneNexNet.id,
            info = orderInfoNetConverter.convert(calneNexNet.props.order),
            action = null,
            input = null,
        )
    }
}

/** Maps an order as the server sends it; an order without an image gets [MediaAsset.Unavailable]. */
class OrderInfoNetConverter(private val resourceConverter: ResourceFactory) {
    /**
     * price takes the server's formattedPrice text, while date and formattedDate are both kept.
     * The image URL, venue name and blurhash go to ResourceFactory.createImage.
     */
    fun convert(orderInfoNet: OrderInfoNet): OrderInfo = with(orderInfoNet) {
        OrderInfo(
            id = id,
            price = formattedPrice,
            date = date,
            formattedDate = formattedDate,
            venue = venueName,
            image = image?.let { resourceConverter.createImage(it.url, venueName, it.blurhash) } ?: MediaAsset.Unavailable,
        )
    }
}
