/*
 * Models one message attachment for Gson: a type defaulting to "image", optional provider and
 * caption, and required thumb and full-size Attachment values, built either from uploaded
 * attachments or from on-device file paths.
 */
package com.jaltanor.converse.feature.conversation.shared.data.message

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import kotlin.jvm.Transient

@Keep
data class MessageAttachment(
    @SerializedName("type")
    val type: String = "image",
    @SerializedName("provider")
    val provider: String? = null,
    @SerializedName("caption")
    val caption: Caption? = null,
    @SerializedName("thumb")
    val thumb: Attachment,
    @SerializedName("attachment")
    val attachment: Attachment,
    @Transient
    @SerializedName("localThumb")
    val localThumb: String? = null,
    @Transient
    @SerializedName("localLarge")
    val localLarge: String? = null
) {

    /**
     * ofLocalPaths still has to fill the non-null thumb and attachment, so it uses
     * Attachment.fromUrl(); the paths go in localThumb and localLarge, which Gson's default
     * settings skip as transient.
     */
    companion object {

        /**
         * Constructor for uploaded attachments
         */
        fun ofAttachments(thumb: Attachment, large: Attachment) = MessageAttachment(
            thumb = thumb,
            attachment = large
        )

        /**
         * Constructor for local paths
         */
        fun ofLocalPaths(thumbPath: String, largePath: String) = MessageAttachment(
            thumb = Attachment.fromUrl(),
            attachment = Attachment.fromUrl(),
            localThumb = thumbPath,
            localLarge = largePath
        )
    }
}
