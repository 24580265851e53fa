package com.jaltanor.converse.feature.reporting.data

import Fa.c_2
import androidx.annotation.Keep
import com.jaltanor.converse.feature.conversation.shared.data.conversation.ConversationStatus

/**
 * conversationStatus defaults to null and may be omitted, but metadata has no default.
 */
@Keep
data class ComplaintRequest(
    @c_2("reason") val reason: String,
    @c_2("description") val description: String,
    @c_2("conversation") val conversationStatus: ConversationStatus? = null,
    @c_2("metadata") val metadata: ComplaintMetaData
)
