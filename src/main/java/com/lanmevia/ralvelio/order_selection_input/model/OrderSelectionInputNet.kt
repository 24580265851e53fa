/*
 * Models an order selection input content block whose JSON keys are set by the @Json names; id and
 * type fill the ContentBlock properties. Props hold a list of sections, and each section has a
 * title and a list of OrderInfoNet. Action and input_key may be null; all other fields are
 * required.
 */
package com.lanmevia.ralvelio.order_selection_input.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.lanmevia.ralvelio.action.model.ActionNet
import com.lanmevia.ralvelio.component.order.model.OrderInfoNet
import content.ContentBlock

@JsonClass(generateAdapter = true)
data class OrderSelectionInputNet(
    @Json(name = "id") override val id: String,
    @Json(name = "type") override val type: String,
    @Json(name = "props") val props: OrderSelectionInputPropsNet,
    @Json(name = "action") val action: ActionNet?,
    @Json(name = "input_key") val inputKey: String?
) : ContentBlock {

    @JsonClass(generateAdapter = true)
    data class OrderSelectionInputPropsNet(
        @Json(name = "sections") val sections: List<OrderSectionNet>
    )

    @JsonClass(generateAdapter = true)
    data class OrderSectionNet(
        @Json(name = "title") val title: String,
        @Json(name = "orders") val orders: List<OrderInfoNet>
    )

    companion object
}
