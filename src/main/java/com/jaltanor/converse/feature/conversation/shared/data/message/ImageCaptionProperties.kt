/*
 * Image caption properties built by CaptionTypeAdapter: optional alt text and dimensions, plus a
 * Url that is either one address or a light and dark pair.
 */
package com.jaltanor.converse.feature.conversation.shared.data.message

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ImageCaptionProperties(
    @SerializedName("alt")
    val alt: String?,
    @SerializedName("width")
    val width: Int?,
    @SerializedName("height")
    val height: Int?,
    val url: Url,
) {
    @Keep
    sealed interface Url {
        @Keep
        data class Basic(
            @SerializedName("url")
            val url: String,
        ) : Url

        @Keep
        data class ModeAware(
            @SerializedName("lightUrl")
            val lightUrl: String,
            @SerializedName("darkUrl")
            val darkUrl: String,
        ) : Url
    }
}
