package com.jaltanor.converse.feature.zendator.data

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Recursive tree node. Children and resolution default to null, so a node may have either, both or
 * neither.
 */
@Keep
data class QuickMessage(
    @SerializedName("id")
    val id: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("isNonAction")
    val isNonAction: Boolean,
    @SerializedName("children")
    val children: List<QuickMessage>? = null,
    @SerializedName("resolution")
    val resolution: Resolution? = null,
)
