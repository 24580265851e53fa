package app.chat2

/**
 * unreadConversationsCount is stored as given, not computed from activeConversations.
 */
data class ChatBubbleDomainModel(
    val activeConversations: List<ChatBubbleContactDomainModel>,
    val unreadConversationsCount: Int
)

/**
 * An active conversation as the bubble sees it; type is the server's conversation type string.
 */
data class ChatBubbleContactDomainModel(val id: String, val type: String)
