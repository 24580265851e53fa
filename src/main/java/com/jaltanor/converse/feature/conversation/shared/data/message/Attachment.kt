/*
 * Describes a message attachment read with Gson: its URL, MIME type, optional byte size, and width
 * and height.
 */
package com.jaltanor.converse.feature.conversation.shared.data.message

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class Attachment(
    @SerializedName("url")
    val url: String,
    @SerializedName("mimetype")
    val mimetype: String,
    @SerializedName("sizeInBytes")
    val sizeInBytes: Long?,
    @SerializedName("dimensions")
    val dimensions: Dimensions,
) {
    companion object {
        /**
         * Builds an attachment from a URL alone; the MIME type is empty, size is 0 rather than
         * null, and dimensions are 0 by 0.
         */
        fun fromUrl(url: String = "") =
            Attachment(
                url = url,
                mimetype = "",
                sizeInBytes = 0L,
                dimensions = Dimensions(0, 0),
            )
    }

    @Keep
    data class Dimensions(
        @SerializedName("width")
        val width: Int,
        @SerializedName("height")
        val height: Int,
    )
}
