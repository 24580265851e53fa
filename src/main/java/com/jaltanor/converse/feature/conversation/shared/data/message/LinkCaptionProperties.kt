/*
 * Link caption properties holding the href read from the caption's props object.
 */
package com.jaltanor.converse.feature.conversation.shared.data.message

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class LinkCaptionProperties(
    @SerializedName("href")
    val href: String,
)
