package com.lanmevia.ralvelio.order_info_card.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.lanmevia.ralvelio.component.order.model.OrderInfoNet
import content.ContentBlock

/**
 * Same shape as ActionableCalneNexNet minus the action and input fields; id, type and props
 * must all be present.
 */
@JsonClass(generateAdapter = true)
data class CalneNexNet(
    @Json(name = "id") override val id: String,
    @Json(name = "type") override val type: String,
    @Json(name = "props") val props: CalneNexPropsNet
) : ContentBlock {

    @JsonClass(generateAdapter = true)
    data class CalneNexPropsNet(
        @Json(name = "order") val order: OrderInfoNet,
    )

    companion object
}
