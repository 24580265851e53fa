/*
 * One seen message: its id and its updatedAt, carried as a string rather than a Date.
 */
package com.jaltanor.converse.feature.conversation.shared.data.message

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class SeenMessage(
    @SerializedName("id")
    val id: String,
    @SerializedName("updatedAt")
    val updatedAt: String
)
