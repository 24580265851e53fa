/*
 * Models one content block read from JSON: id and type fulfil ContentBlock, props wraps one
 * content string and action holds an ActionNet, and none of the four may be null.
 */
package com.lanmevia.ralvelio.csat_button.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.lanmevia.ralvelio.action.model.ActionNet
import content.ContentBlock

@JsonClass(generateAdapter = true)
internal data class BraveVexNet(
    @Json(name = "id") override val id: String,
    @Json(name = "type") override val type: String,
    @Json(name = "props") val props: BraveVexPropsNet,
    @Json(name = "action") val action: ActionNet,
) : ContentBlock {

    @JsonClass(generateAdapter = true)
    data class BraveVexPropsNet(
        @Json(name = "content") val content: String,
    )

    companion object
}
