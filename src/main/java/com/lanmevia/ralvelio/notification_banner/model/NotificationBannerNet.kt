/*
 * Models one notification banner content block from JSON: id and type satisfy ContentBlock, and
 * props carries the banner's title, message and variant strings.
 */
package com.lanmevia.ralvelio.notification_banner.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import content.ContentBlock

@JsonClass(generateAdapter = true)
data class NotificationBannerNet(
    @Json(name = "id") override val id: String,
    @Json(name = "type") override val type: String,
    @Json(name = "props") val props: NotificationBannerPropsNet,
) : ContentBlock {

    companion object {

    }

    /**
     * All three strings are non-null, so a missing or null value fails parsing.
     */
    @JsonClass(generateAdapter = true)
    data class NotificationBannerPropsNet(
        @Json(name = "title") val title: String,
        @Json(name = "message") val message: String,
        @Json(name = "variant") val variant: String,
    )
}
