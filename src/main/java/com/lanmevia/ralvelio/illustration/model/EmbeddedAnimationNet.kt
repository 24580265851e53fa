/*
 * Describes an animation content block read from JSON: the id and type that ContentBlock requires,
 * plus a nested props object whose only field is the asset_id string.
 */
package com.lanmevia.ralvelio.illustration.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import content.ContentBlock

@JsonClass(generateAdapter = true)
data class EmbeddedAnimationNet(
    @Json(name = "id") override val id: String,
    @Json(name = "type") override val type: String,
    @Json(name = "props") val props: EmbeddedAnimationPropsNet
) : ContentBlock {
    @JsonClass(generateAdapter = true)
    data class EmbeddedAnimationPropsNet(
        @Json(name = "asset_id") val assetId: String
    )
    companion object
}
