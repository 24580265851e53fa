package app.push

import com.jaltanor.converse.feature.conversation.shared.data.conversation.ConversationType

/**
 * A chat push as the host receives it: the converseNotification entry with the push's id beside it.
 */
data class PushPayload(
    val title: String,
    val body: String,
    val avatarUrl: String?,
    val conversationId: String?,
    val conversationType: ConversationType?,
    val eventType: PushEventType?,
    val pushId: String?,
)
