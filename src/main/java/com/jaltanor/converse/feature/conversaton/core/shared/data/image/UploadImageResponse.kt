/*
 * Gson model of an image upload reply; its "attachments" key holds the large and thumbnail pair.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.data.image

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UploadImageResponse(
    @SerializedName("attachments") val attachments: Attachments
)
