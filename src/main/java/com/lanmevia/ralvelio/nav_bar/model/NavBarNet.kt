/*
 * Navigation bar content block that Moshi reads from JSON: id and type, plus props with an
 * optional title and subtitle and required back and close button flags.
 */
package com.lanmevia.ralvelio.nav_bar.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import content.ContentBlock

@JsonClass(generateAdapter = true)
internal data class NavBarNet(
    @Json(name = "id") override val id: String,
    @Json(name = "type") override val type: String,
    @Json(name = "props") val props: NavBarPropsNet,
): ContentBlock {

    /**
     * title and subtitle accept null, but both flags must be present and non-null.
     */
    @JsonClass(generateAdapter = true)
    data class NavBarPropsNet(
        @Json(name = "title") val title: String?,
        @Json(name = "subtitle") val subtitle: String?,
        @Json(name = "has_back_button") val hasBackButton: Boolean,
        @Json(name = "has_close_button") val hasCloseButton: Boolean,
    )

    companion object
}
