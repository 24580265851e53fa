package com.jaltanor.converse.feature.conversation.shared.data.message

import serialization.JsonFieldName
import androidx.annotation.Keep

/**
 * An empty list still sends "seenMessages" as an empty array.
 */
@Keep
data class PostMessagesSyncRequestParams(
    @JsonFieldName("seenMessages")
    val seenMessages: List<SeenMessage>
)
