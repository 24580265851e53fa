/*
 * Gson model pairing the full-size and thumbnail attachment records of an uploaded image; @Keep
 * preserves them for reflection.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.data.image

import androidx.annotation.Keep
import com.jaltanor.converse.feature.conversation.shared.data.message.Attachment
import com.google.gson.annotations.SerializedName

@Keep
data class Attachments(
    @SerializedName("large") val large: Attachment,
    @SerializedName("thumb") val thumb: Attachment
)
