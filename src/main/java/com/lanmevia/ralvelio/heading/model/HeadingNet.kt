/*
 * Models a heading content block from JSON: id and type fulfil ContentBlock, and props carries the
 * required content string plus an eyebrowText that may be null or absent.
 */
package com.lanmevia.ralvelio.heading.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import content.ContentBlock

@JsonClass(generateAdapter = true)
data class HeadingNet(
    @Json(name = "id") override val id: String,
    @Json(name = "type") override val type: String,
    @Json(name = "props") val props: HeadingPropsNet,
) : ContentBlock {

    @JsonClass(generateAdapter = true)
    data class HeadingPropsNet(
        @Json(name = "eyebrow_text") val eyebrowText: String?,
        @Json(name = "content") val content: String,
    )

    companion object
}
