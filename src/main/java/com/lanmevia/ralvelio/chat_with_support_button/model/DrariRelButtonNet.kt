package com.lanmevia.ralvelio.chat_with_support_button.model

import content.ContentBlock
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.lanmevia.ralvelio.action.model.ActionNet

/**
 * Moshi builds DrariRelButtonNetJsonAdapter from this annotation. All four fields are
 * non-null, so a missing or null key fails parsing.
 */
@JsonClass(generateAdapter = true)
data class DrariRelButtonNet(
    @Json(name = "id")
    override val id: String,

    @Json(name = "type")
    override val type: String,

    @Json(name = "props")
    val props: DrariRelButtonPropsNet,

    @Json(name = "action")
    val action: ActionNet,
) : ContentBlock {

    @JsonClass(generateAdapter = true)
    data class DrariRelButtonPropsNet(val content: String)

    companion object
}
