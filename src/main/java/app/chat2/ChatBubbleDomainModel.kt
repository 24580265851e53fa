package app.chat2

/**
 * unreadConversationsCount is stored as given, not computed from activeConversations.
 */
data class ChatBubbleDomainModel(
    val activeConversations: List<ChatBubbleContactDomainModel>,
    val unreadConversationsCount: Int
)
