/*
 * Gson-mapped entry of the updated-conversations list, carrying a type and id.
 */
package com.jaltanor.converse.feature.chatbubble.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class UpdatedConversation(
    @SerializedName("type") val type: String,
    @SerializedName("id") val id: String,
)
