package com.jaltanor.converse.feature.chatbubble.domain.model

/**
 * What a click on the chat bubble opens: the one active conversation, or the hub.
 */
sealed class ChatBubbleClickAction {
    data class OpenConversationAction(val conversationId: String, val conversationType: String) : ChatBubbleClickAction()

    object OpenHubAction : ChatBubbleClickAction()
}
