package com.jaltanor.converse.feature.conversation.shared.data.message

import serialization.JsonFieldName
import androidx.annotation.Keep
import kotlin.jvm.Transient

/**
 * The local paths are JVM-transient fields, so serializers that skip transient fields leave them
 * out of the JSON.
 */
@Keep
data class MessageAttachment(
    @JsonFieldName("type")
    val type: String = "image",
    @JsonFieldName("provider")
    val provider: String? = null,
    @JsonFieldName("caption")
    val caption: Caption? = null,
    @JsonFieldName("thumb")
    val thumb: Attachment,
    @JsonFieldName("attachment")
    val attachment: Attachment,
    @Transient
    @JsonFieldName("localThumb")
    val localThumb: String? = null,
    @Transient
    @JsonFieldName("localLarge")
    val localLarge: String? = null
) {

    /**
     * thumb and attachment have no default, so each factory must supply both.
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
