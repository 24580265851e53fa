/*
 * Root of a language's message tree: same fields as QuickMessage, but children is non-null and
 * holds QuickMessage nodes.
 */
package com.jaltanor.converse.feature.zendator.data

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ZendaTor(
    @SerializedName("id")
    val id: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("isNonAction")
    val isNonAction: Boolean,
    @SerializedName("children")
    val children: List<QuickMessage>
)
