/*
 * Holds one order as read from JSON, with each property mapped to a snake_case key. Only image,
 * and blurhash within it, may be null or absent.
 */
package com.lanmevia.ralvelio.component.order.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderInfoNet(
    @Json(name = "id") val id: String,
    @Json(name = "price") val price: Int,
    @Json(name = "date") val date: String,
    @Json(name = "venue_name") val venueName: String,
    @Json(name = "currency") val currency: String,
    @Json(name = "country") val country: String,
    @Json(name = "formatted_price") val formattedPrice: String,
    @Json(name = "formatted_date") val formattedDate: String,
    @Json(name = "image") val image: Image?,
) {
    /**
     * Nested image object. Moshi resolves its adapter under the name
     * OrderInfoNet_ImageJsonAdapter.
     */
    @JsonClass(generateAdapter = true)
    data class Image(
        @Json(name = "url") val url: String,
        @Json(name = "blurhash") val blurhash: String?,
    )
}
