package order

import app.asset.MediaAsset
import app.resource.ResourceFactory
import com.lanmevia.ralvelio.component.order.model.OrderInfoNet

/** Basic info about an order. */
data class OrderInfo(
    val id: String,
    val price: String,
    val date: String,
    val formattedDate: String,
    val venue: String,
    val image: MediaAsset,
)

/** Maps an order as the server sends it; an order without an image gets [MediaAsset.Unavailable]. */
class OrderInfoNetConverter(private val resourceConverter: ResourceFactory) {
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
