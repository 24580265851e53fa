package conversation4

/** What the conversation dialog shows: whether it offers to start a new conversation beside opening the open ones. */
data class ConversationDialogUiState(val canStartConversation: Boolean)
