/*
 * Gson model of one conversation assignee, given by an id string and a type string.
 */
package com.jaltanor.converse.feature.conversation.shared.data.websocket

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class Assignee(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String
)
