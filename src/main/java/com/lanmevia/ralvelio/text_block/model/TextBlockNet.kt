/*
 * Models a content block read from JSON as an id, a type and a nested props object holding text
 * content; Moshi generates adapters for both classes.
 */
package com.lanmevia.ralvelio.text_block.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import content.ContentBlock

@JsonClass(generateAdapter = true)
data class TextBlockNet(
    @Json(name = "id") override val id: String,
    @Json(name = "type") override val type: String,
    @Json(name = "props") val props: TextBlockPropsNet
) : ContentBlock {
    companion object

    @JsonClass(generateAdapter = true)
    data class TextBlockPropsNet(
        @Json(name = "content") val content: String
    )
}
