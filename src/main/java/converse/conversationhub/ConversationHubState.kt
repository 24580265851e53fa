package converse.conversationhub

import conversation2.Conversation

/** What the hub screen draws; the settings action shows only with the loaded lists. */
sealed class ConversationHubState {
    open val isShowSettings: Boolean get() = false

    data object LoadingState : ConversationHubState()
    data object ErrorState : ConversationHubState()
    data class SuccessState(
        val showSettings: Boolean,
        val conversations: List<Conversation>,
        val conversationHubType: ConversationFilterType,
    ) : ConversationHubState() {
        override val isShowSettings: Boolean get() = showSettings
    }
}
