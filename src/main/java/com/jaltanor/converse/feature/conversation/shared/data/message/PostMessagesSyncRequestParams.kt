/*
 * Request body listing seen messages under "seenMessages", each an id with its updatedAt text.
 */
package com.jaltanor.converse.feature.conversation.shared.data.message

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class PostMessagesSyncRequestParams(
    @SerializedName("seenMessages")
    val seenMessages: List<SeenMessage>
)
