package com.jaltanor.converse.feature.conversation.hub.ui

import app.date.DateFormatter
import app.date.isOlderThanOneWeek
import com.jaltanor.converse.core.contact.data.ContactEntity
import com.jaltanor.converse.feature.conversation.shared.data.conversation.ConversationEntity
import com.jaltanor.converse.feature.conversation.shared.data.conversation.ConversationType
import com.jaltanor.converse.feature.conversation.shared.data.conversation.GetConversationsResponse
import com.jaltanor.converse.feature.conversation.shared.data.message.MessageEntity
import conversation2.Conversation
import converse.conversationhub.ConversationFilterType
import converse.conversationhub.ConversationHubState
import converse.conversationhub.ConversationHubViewModelState

class ConversationHubMapper(
    private val self: ContactEntity,
    private val dateFormatter: DateFormatter,
) {

    private fun conversationsByTab(state: ConversationHubViewModelState) = when (state.selectedConversationHubType) {
        ConversationFilterType.OPEN -> state.openConversations
        ConversationFilterType.CLOSED -> state.closedConversations
        ConversationFilterType.ARCHIVED -> state.archivedConversations
    }

    private fun MessageEntity.isUnreadBySelf() = readBy.none { it.id == self.id }

    private fun ContactEntity.toAvatarData() = Conversation.Assignee(
        avatarUrl = avatarUrl,
        avatarInitials = name?.firstName?.getOrNull(0)?.toString(),
        name = name?.firstName,
    )

    private fun ConversationEntity.toConversationItem(
        isActive: Boolean,
        latestMessage: MessageEntity?,
        user: ContactEntity?,
        allContacts: List<ContactEntity>,
    ): Conversation? {
        return when (type) {
            ConversationType.PEER2PEER -> {
                // The other participant: a known contact that is part of this conversation and is not self
                val p2pContact = allContacts.find { it.id != self.id && contacts.any { contact -> contact.id == it.id } }
                p2pContact?.let {
                    Conversation.PeerToPeer(
                        id = id,
                        latestMessage = latestMessage.toMessagePreview(),
                        isActive = isActive,
                        updatedAt = dateFormatter.formatDate(updatedAt),
                        peer = it,
                    )
                }
            }

            ConversationType.SUPPORT -> {
                Conversation.Support(
                    id = id,
                    latestMessage = latestMessage.toMessagePreview(),
                    isActive = isActive,
                    updatedAt = dateFormatter.formatDate(updatedAt),
                    assignee = user?.toAvatarData(),
                )
            }

            else -> null
        }
    }

    private fun List<ConversationEntity>.collectItems(
        latestMessages: List<MessageEntity>,
        users: List<ContactEntity>,
        contacts: List<ContactEntity>,
        predicate: (ConversationEntity) -> Boolean,
        isActive: Boolean,
    ): List<Conversation> = filter(predicate)
        .sortedWith(ConversationUpdatedComparator())
        .mapNotNull { conversation ->
            val latestMessage = latestMessages.sortedWith(MessageUpdatedComparator()).find { it.conversationId == conversation.id }
            val user = users.find { it.id == conversation.assignees.firstOrNull()?.id }
            conversation.toConversationItem(
                isActive = isActive,
                latestMessage = latestMessage,
                user = user,
                allContacts = contacts,
            )
        }

    fun MessageEntity?.toMessagePreview(): Conversation.LatestMessage {
        val attachments = this?.attachments
        val body = this?.body
        return when {
            this == null -> Conversation.LatestMessage.None()
            deletedAt != null -> Conversation.LatestMessage.Deleted(isUnreadBySelf())
            !body.isNullOrEmpty() -> Conversation.LatestMessage.Message(isUnreadBySelf(), id, body)
            !attachments.isNullOrEmpty() -> Conversation.LatestMessage.Attachments(isUnreadBySelf(), attachments.size)
            else -> Conversation.LatestMessage.None()
        }
    }

    fun getRecentResolvedItems(response: GetConversationsResponse) = response.conversations
        .collectItems(
            response.latestMessages,
            response.users,
            response.contacts,
            { it.isResolved() && !it.updatedAt.isOlderThanOneWeek() },
            false,
        )

    fun getOlderResolvedItems(response: GetConversationsResponse) = response.conversations
        .collectItems(
            response.latestMessages,
            response.users,
            response.contacts,
            { it.isResolved() && it.updatedAt.isOlderThanOneWeek() },
            false,
        )

    fun getOpenItems(response: GetConversationsResponse) = response.conversations
        .collectItems(
            response.latestMessages,
            response.users,
            response.contacts,
            { it.isOpen() },
            true,
        )

    fun toUiState(state: ConversationHubViewModelState) = when {
        state.isLoading -> ConversationHubState.LoadingState
        state.isError -> ConversationHubState.ErrorState
        else -> ConversationHubState.SuccessState(
            showSettings = state.supportedLanguages.isNotEmpty(),
            conversations = conversationsByTab(state),
            conversationHubType = state.selectedConversationHubType,
        )
    }
}
