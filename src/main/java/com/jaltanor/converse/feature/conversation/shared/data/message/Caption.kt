/*
 * Models message caption pieces as a sealed set: Image, Link and Text mirror JSON nodes carrying
 * an id and type string; Basic holds bare text.
 */
package com.jaltanor.converse.feature.conversation.shared.data.message

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
sealed interface Caption {
    @Keep
    data class Image(
        @SerializedName("id")
        val id: String,
        @SerializedName("type")
        val type: String,
        @SerializedName("props")
        val properties: ImageCaptionProperties,
    ) : Caption

    /**
     * Link and Text read the JSON children field into text, so children must be a single string.
     */
    @Keep
    data class Link(
        @SerializedName("id")
        val id: String,
        @SerializedName("type")
        val type: String,
        @SerializedName("children")
        val text: String,
        @SerializedName("props")
        val properties: LinkCaptionProperties,
    ) : Caption

    @Keep
    data class Text(
        @SerializedName("id")
        val id: String,
        @SerializedName("type")
        val type: String,
        @SerializedName("children")
        val text: String,
    ) : Caption

    /**
     * Basic has no id or type, only text.
     */
    @Keep
    data class Basic(val text: String) : Caption
}
