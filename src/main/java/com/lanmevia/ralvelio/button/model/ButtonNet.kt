/*
 * Describes a button content block as it appears in JSON: an id and type required by ContentBlock,
 * display props, and an action to run.
 */
package com.lanmevia.ralvelio.button.model

import content.ContentBlock
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.lanmevia.ralvelio.action.model.ActionNet

@JsonClass(generateAdapter = true)
data class ButtonNet(
    @Json(name = "id") override val id: String,
    @Json(name = "type") override val type: String,
    @Json(name = "props") val props: ButtonPropsNet,
    @Json(name = "action") val action: ActionNet
) : ContentBlock {

    /**
     * Every prop is a non-null string, so JSON missing any of them, or giving one as null, fails
     * to parse.
     */
    @JsonClass(generateAdapter = true)
    data class ButtonPropsNet(
        @Json(name = "content") val content: String,
        @Json(name = "variant") val variant: String,
        @Json(name = "size") val size: String
    )

    companion object
}
