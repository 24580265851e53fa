/*
 * Moshi model of an options-list content block whose items each carry display text, an action and
 * a slug. Children may be null, but every item field is required.
 */
package com.lanmevia.ralvelio.options_list.model

import com.lanmevia.ralvelio.action.model.ActionNet
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import content.ContentBlock

/**
 * Moshi finds OptionsListNetJsonAdapter by this class's name.
 */
@JsonClass(generateAdapter = true)
data class OptionsListNet(
    @Json(name = "id") override val id: String,
    @Json(name = "type") override val type: String,
    @Json(name = "children") val children: List<OptionsListItemNet>?,
) : ContentBlock {

    data class OptionsListItemNet(
        @Json(name = "id") val id: String,
        @Json(name = "props") val props: OptionsListItemPropsNet,
        @Json(name = "action") val action: ActionNet,
        @Json(name = "slug") val slug: String,
    )

    data class OptionsListItemPropsNet(@Json(name = "text") val text: String)
}
