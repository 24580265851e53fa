/*
 * Describes a content block that carries an order, an action, an optional input key and an
 * optional default value holding an order id. Moshi maps each property to the snake_case JSON key
 * named in its @Json annotation, and the nested types model the props and default_value objects.
 */
package com.lanmevia.ralvelio.order_info_card.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.lanmevia.ralvelio.action.model.ActionNet
import com.lanmevia.ralvelio.component.order.model.OrderInfoNet
import content.ContentBlock

@JsonClass(generateAdapter = true)
data class ActionableCalneNexNet(
    @Json(name = "id") override val id: String,
    @Json(name = "type") override val type: String,
    @Json(name = "props") val props: ActionableCalneNexPropsNet,
    @Json(name = "action") val action: ActionNet,
    @Json(name = "input_key") val inputKey: String?,
    @Json(name = "default_value") val defaultValue: ActionableCalneNexInputNet?
) : ContentBlock {

    @JsonClass(generateAdapter = true)
    data class ActionableCalneNexPropsNet(
        @Json(name = "order") val order: OrderInfoNet,
    )

    @JsonClass(generateAdapter = true)
    data class ActionableCalneNexInputNet(
        @Json(name = "order_id") val orderId: String
    )

    /**
     * The empty companion lets companion extension functions be declared on this type.
     */
    companion object
}
