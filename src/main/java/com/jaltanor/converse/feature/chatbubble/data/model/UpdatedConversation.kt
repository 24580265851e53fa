package com.jaltanor.converse.feature.chatbubble.data.model

import json.JsonFieldName
import androidx.annotation.Keep

@Keep
data class UpdatedConversation(
    @JsonFieldName("type") val type: String,
    @JsonFieldName("id") val id: String,
)
