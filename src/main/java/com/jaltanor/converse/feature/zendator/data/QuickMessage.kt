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
) {
    /** A canned peer-to-peer message: its [type] is the key, [text] the label that is sent when a checkable one is tapped. */
    constructor(type: String, text: String, isCheckable: Boolean) : this(id = type, message = text, isNonAction = !isCheckable)
}
