/*
 * Gson body for a complaint, holding a reason, a description, the required metadata and an
 * optional conversation status that is serialized under the "conversation" key.
 */
package com.jaltanor.converse.feature.reporting.data

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import com.jaltanor.converse.feature.conversation.shared.data.conversation.ConversationStatus

@Keep
data class ComplaintRequest(
    @SerializedName("reason") val reason: String,
    @SerializedName("description") val description: String,
    @SerializedName("conversation") val conversationStatus: ConversationStatus? = null,
    @SerializedName("metadata") val metadata: ComplaintMetaData
)
