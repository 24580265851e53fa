package com.jaltanor.converse.feature.conversation.shared.data.message

import Fa.c_2
import androidx.annotation.Keep

@Keep
sealed interface Caption {
    @Keep
    data class Image(
        @c_2("id")
        val id: String,
        @c_2("type")
        val type: String,
        @c_2("props")
        val properties: ImageCaptionProperties,
    ) : Caption

    /**
     * The link text is read from the "children" key, as in Text.
     */
    @Keep
    data class Link(
        @c_2("id")
        val id: String,
        @c_2("type")
        val type: String,
        @c_2("children")
        val text: String,
        @c_2("props")
        val properties: LinkCaptionProperties,
    ) : Caption

    @Keep
    data class Text(
        @c_2("id")
        val id: String,
        @c_2("type")
        val type: String,
        @c_2("children")
        val text: String,
    ) : Caption

    /**
     * Basic holds only text, with no id, type or annotated field names, unlike the other variants.
     */
    @Keep
    data class Basic(val text: String) : Caption
}
