package converse.conversationhub

/** The hub's three lists: open conversations, and resolved ones split by age. */
enum class ConversationFilterType { OPEN, CLOSED, ARCHIVED }
