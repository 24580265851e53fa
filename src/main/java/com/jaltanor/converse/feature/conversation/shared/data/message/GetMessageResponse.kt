package com.jaltanor.converse.feature.conversation.shared.data.message

import serialization.JsonFieldName
import androidx.annotation.Keep

/**
 * Holds the single message found under the "message" key.
 */
@Keep
internal data class GetMessageResponse(
    @JsonFieldName("message")
    val message: MessageEntity,
)
