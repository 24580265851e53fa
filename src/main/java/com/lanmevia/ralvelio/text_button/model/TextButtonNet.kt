/*
 * Holds a text button block read from JSON: its id and type, a props object and an action, all
 * required and non-null.
 */
package com.lanmevia.ralvelio.text_button.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.lanmevia.ralvelio.action.model.ActionNet
import content.ContentBlock

@JsonClass(generateAdapter = true)
data class TextButtonNet(
    @Json(name = "id")
    override val id: String,
    @Json(name = "type")
    override val type: String,
    @Json(name = "props")
    val props: TextButtonProps,
    @Json(name = "action")
    val action: ActionNet
) : ContentBlock {
    companion object
}
