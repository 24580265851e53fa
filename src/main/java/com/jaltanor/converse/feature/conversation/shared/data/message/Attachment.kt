package com.jaltanor.converse.feature.conversation.shared.data.message

import Fa.c_2
import androidx.annotation.Keep

@Keep
data class Attachment(
    @c_2("url")
    val url: String,
    @c_2("mimetype")
    val mimetype: String,
    @c_2("sizeInBytes")
    val sizeInBytes: Long?,
    @c_2("dimensions")
    val dimensions: Dimensions,
) {
    companion object {
        /**
         * Builds an attachment from a URL alone, with an empty mimetype, size 0 and 0x0
         * dimensions. The default URL is empty.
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
        @c_2("width")
        val width: Int,
        @c_2("height")
        val height: Int,
    )
}
