/*
 * Image content block that Moshi reads from JSON: id and type strings, plus props holding the
 * image url and its alt text.
 */
package com.lanmevia.ralvelio.illustration.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import content.ContentBlock

@JsonClass(generateAdapter = true)
data class ImageNet(
    @Json(name = "id") override val id: String,
    @Json(name = "type") override val type: String,
    @Json(name = "props") val props: ImagePropsNet,
): ContentBlock {

    /**
     * Both fields are non-null, so a null or missing url or alt_text fails parsing.
     */
    @JsonClass(generateAdapter = true)
    data class ImagePropsNet(
        val url:String,
        @Json(name = "alt_text") val altText:String
    )

    companion object
}
