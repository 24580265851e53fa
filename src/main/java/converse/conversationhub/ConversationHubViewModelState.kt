package converse.conversationhub

import com.jaltanor.converse.core.contact.data.ContactEntity
import com.jaltanor.converse.feature.zendator.data.LanguageData
import conversation2.Conversation

/** The hub view model's own state, which ConversationHubMapper turns into [ConversationHubState]. */
data class ConversationHubViewModelState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val contacts: List<ContactEntity> = emptyList(),
    val openConversations: List<Conversation> = emptyList(),
    val closedConversations: List<Conversation> = emptyList(),
    val archivedConversations: List<Conversation> = emptyList(),
    val supportedLanguages: List<LanguageData> = emptyList(),
    val selectedConversationHubType: ConversationFilterType = ConversationFilterType.OPEN,
)
