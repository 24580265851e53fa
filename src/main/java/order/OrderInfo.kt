package order

import app.asset.MediaAsset

/** Basic info about an order. */
data class OrderInfo(
    val id: String,
    val price: String,
    val date: String,
    val formattedDate: String,
    val venue: String,
    val image: MediaAsset,
)
