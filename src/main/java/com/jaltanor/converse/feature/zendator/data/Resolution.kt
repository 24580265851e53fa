/*
 * Gson-mapped outcome a QuickMessage may carry: content text and a canStartChat flag.
 */
package com.jaltanor.converse.feature.zendator.data

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class Resolution(
    @SerializedName("canStartChat")
    val canStartChat: Boolean,
    @SerializedName("content")
    val content: String
)
