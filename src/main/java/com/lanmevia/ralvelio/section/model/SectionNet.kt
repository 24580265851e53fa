/*
 * Describes a section content block read from JSON: an id and type, a props object with an
 * optional title, trailing header buttons and nested child blocks. Because SectionNet is itself a
 * ContentBlock, the children can include further sections.
 */
package com.lanmevia.ralvelio.section.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.lanmevia.ralvelio.button.model.ButtonNet
import content.ContentBlock

@JsonClass(generateAdapter = true)
data class SectionNet(
    @Json(name = "id") override val id: String,
    @Json(name = "type") override val type: String,
    @Json(name = "props") val props: SectionPropsNet,
    @Json(name = "trailing_header") val trailingHeader: List<ButtonNet>,
    @Json(name = "children") val children: List<ContentBlock>,
) : ContentBlock {
    companion object

    @JsonClass(generateAdapter = true)
    data class SectionPropsNet(
        @Json(name = "title") val title: String?,
    )
}
