package com.jaltanor.converse.feature.conversation.shared.data.websocket

import Fa.c_2
import androidx.annotation.Keep

/**
 * Shared by the assignee-removed and assignees-changed responses. The type stays a raw String and
 * is not checked.
 */
@Keep
data class Assignee(
    @c_2("id")
    val id: String,
    @c_2("type")
    val type: String
)
