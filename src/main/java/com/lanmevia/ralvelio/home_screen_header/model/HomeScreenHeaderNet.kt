/*
 * Models a home-screen header content block as Moshi reads it: id and type fulfil ContentBlock,
 * while props carries eyebrow text, content and an image asset id, all non-null.
 */
package com.lanmevia.ralvelio.home_screen_header.model

import content.ContentBlock
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeScreenHeaderNet(
    @Json(name = "id") override val id: String,
    @Json(name = "type") override val type: String,
    @Json(name = "props") val props: HomeScreenHeaderPropsNet,
) : ContentBlock {

    companion object

    @JsonClass(generateAdapter = true)
    data class HomeScreenHeaderPropsNet(
        @Json(name = "eyebrow_text") val eyebrowText: String,
        @Json(name = "content") val content: String,
        @Json(name = "image") val image: HomeScreenHeaderImageNet,
    )

    /**
     * Only asset_id is mapped; any other key inside the image object is dropped when parsing.
     */
    @JsonClass(generateAdapter = true)
    data class HomeScreenHeaderImageNet(
        @Json(name = "asset_id") val assetId: String,
    )
}
