package com.jaltanor.converse.feature.conversation.shared.data.message

import serialization.JsonFieldName
import androidx.annotation.Keep

@Keep
internal data class ImageCaptionProperties(
    @JsonFieldName("alt")
    val alt: String?,
    @JsonFieldName("width")
    val width: Int?,
    @JsonFieldName("height")
    val height: Int?,
    val url: Url,
) {
    /**
     * Url has no field name. CaptionTypeAdapter builds it from props, choosing ModeAware only when
     * lightUrl and darkUrl both exist.
     */
    @Keep
    sealed interface Url {
        @Keep
        data class Basic(
            @JsonFieldName("url")
            val url: String,
        ) : Url

        @Keep
        data class ModeAware(
            @JsonFieldName("lightUrl")
            val lightUrl: String,
            @JsonFieldName("darkUrl")
            val darkUrl: String,
        ) : Url
    }
}
