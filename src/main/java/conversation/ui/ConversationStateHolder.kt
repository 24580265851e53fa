/*
 * Keeps one MutableStateFlow of ConversationUiState for a conversation screen and folds
 * conversation, websocket, history, translation, read-receipt and CSAT updates into it. Updates
 * that carry messages go through computeState. It merges contacts and agents by id, has
 * MessageDataMapper merge the new messages with the items already shown, translates them when a
 * conversation id is known, and records received and seen ids. updateConversation, updateStatus
 * and the success branch of handleAction write that result with a compareAndSet retry loop,
 * recomputing from the latest state whenever another writer got in first. The simpler setters use
 * update, which also reruns its lambda on contention.
 */
package conversation.ui

import app.chat.message.ImageData
import app.chat.message.MessageData
import app.chat.message.MessageDataMapper
import app.conversation.action.ConversationUiState
import app.conversation.di.ConversationModule
import app.csat4.CsatState
import com.jaltanor.converse.core.contact.data.ContactEntity
import com.jaltanor.converse.feature.conversation.shared.data.message.MessageEntity
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.AutoTranslationsDelegate
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.AutoTranslationsState
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.ConversationState
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.MessageQueueState
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.MessagesState
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.ReadReceiptState
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.WebsocketState
import conversation.ConversationFlow
import conversation.ConversationId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import p2p.ConversationOptions

/**
 * Holds the conversation UI state and applies updates to it.
 * Handles message processing, state transitions, and real-time chat updates.
 */
class ConversationStateHolder(
    private val self: ContactEntity,
    private val conversationFlowType: ConversationFlow,
    private val autoTranslationsDelegate: AutoTranslationsDelegate,
    private val conversationMessagesMapper: MessageDataMapper,
    zendaTorWrapper: ConversationOptions,
) : ConversationModule {

    // Single source of truth for UI state
    private val uiState = MutableStateFlow(
        ConversationUiState(
            loading = true,
            conversationFlowType = conversationFlowType,
            zendaTor = zendaTorWrapper.zendaTor
        )
    )

    /**
     * Exposes the same flow instance as uiState, so collectors see every change these methods
     * make, and its type also lets holders of it write directly.
     */
    val state: MutableStateFlow<ConversationUiState> = uiState

    /**
     * Computes the next UI state based on new message data.
     * Handles translation, user mapping, and read receipts.
     */
    private suspend fun computeState(
        state: ConversationUiState,
        conversationId: String?,
        contacts: List<ContactEntity>,
        messages: List<MessageEntity>,
        supportAgents: List<ContactEntity>
    ): ConversationUiState {
        // Maps are merged with plus, so an incoming contact replaces a stored one with the same
        // id: stored agents {a->A1} plus a new A2 with id a gives {a->A2}, and ids absent from the
        // update are kept.
        val nextMapOfUsers = state.supportAgents + supportAgents.associateBy { contact -> contact.id }
        val nextMapOfEndUsers = state.contacts + contacts.associateBy { contact -> contact.id }

        // The merge uses the items currently in uiState.value rather than the state argument. The
        // merged list is passed to autoTranslationsDelegate only when conversationId is non-null;
        // otherwise it is returned untranslated.
        val nextConversationMessages = translateMessages(conversationId, messages, nextMapOfUsers, nextMapOfEndUsers)
        val nextMessagesState = state.computeMessagesState(nextConversationMessages)

        // Update received and seen status
        val nextReceivedIds = state.receivedItemIds + messages.mapNotNull { message -> message.externalId }
        // seenItemIds only grows here: previous ids are kept and the return adds the newly seen
        // ones.
        val nextSeenIds = state.seenItemIds
        // A message counts as seen once anyone other than self appears in readBy; messages without
        // an externalId are skipped, as they are for received ids.
        val seenIds = messages.filter { message -> message.readBy.any { user -> user.id != self.id } }.mapNotNull { message -> message.externalId }

        // A successful recompute always clears loading and isLoadingHistory. isLoadingHistory is set
        // only by MessagesState.Loading.
        return state.copy(
            loading = false,
            messagesState = nextMessagesState,
            items = nextConversationMessages,
            supportAgents = nextMapOfUsers,
            contacts = nextMapOfEndUsers,
            receivedItemIds = nextReceivedIds,
            seenItemIds = nextSeenIds + seenIds,
            isLoadingHistory = false
        )
    }

    /**
     * Merges new messages with existing ones and applies translations when a conversation id is known.
     */
    private suspend fun translateMessages(
        conversationId: String?,
        messages: List<MessageEntity>,
        supportAgents: Map<String, ContactEntity>,
        contacts: Map<String, ContactEntity>
    ) = conversationMessagesMapper
        .mergeMessages(
            oldMessages = this@ConversationStateHolder.uiState.value.items.filterIsInstance<MessageData>(),
            newMessages = messages,
            supportAgents = supportAgents,
            contacts = contacts
        ).let { messageUiModels ->
            conversationId
                ?.let { id -> autoTranslationsDelegate.translate(id, messageUiModels) }
                ?: messageUiModels
        }

    /**
     * Updates conversation flow type with new conversation ID for peer-to-peer conversations.
     */
    private fun copyWithConversationId(conversationId: String): ConversationFlow {
        // Only a peer-to-peer flow carries a grant to change; the id is written into a copy of its
        // grant, and the stored conversationFlowType itself is left unchanged.
        return when (val flow = this@ConversationStateHolder.conversationFlowType) {
            is ConversationFlow.PeerToPeerFlow -> {
                flow.copy(
                    conversationGrant = flow.conversationGrant.copy(
                        conversationId = conversationId
                    )
                )
            }
            // The support flow has no conversation id to set, so it is returned as is.
            ConversationFlow.SupportFlow -> this@ConversationStateHolder.conversationFlowType
        }
    }

    /**
     * A failed history load shows ERROR only when no items are displayed; with items already
     * shown, the current messagesState is kept so the list is not swapped for an error. The
     * emptiness check reads uiState.value, not the lambda's currentState.
     */
    private fun updateErrorState() {
        this@ConversationStateHolder.uiState.update { currentState ->
            currentState.copy(
                loading = false,
                messagesState = if (this.uiState.value.items.isEmpty()) {
                    ConversationUiState.MessagesState.ERROR
                } else {
                    currentState.messagesState
                },
                isLoadingHistory = false
            )
        }
    }

    // State transformation functions
    fun clearState() {
        // Only hides the CSAT banner; every other field is kept.
        this@ConversationStateHolder.uiState.update { uiState ->
            uiState.copy(showCsatBanner = false)
        }
    }

    fun clearConversation() {
        // Only hides the auto-translation banner; messages and all other fields stay as they are.
        this@ConversationStateHolder.uiState.update { uiState ->
            uiState.copy(showAutoTranslationBanner = false)
        }
    }

    /**
     * Marks the list EMPTY and clears loading without touching items.
     */
    fun setEmptyState() {
        this@ConversationStateHolder.uiState.update { uiState ->
            uiState.copy(
                loading = false,
                messagesState = ConversationUiState.MessagesState.EMPTY
            )
        }
    }

    /**
     * Removes the id from assigneeIds; an id that is not present leaves the list unchanged.
     */
    fun removeItemId(id: String) {
        this@ConversationStateHolder.uiState.update { uiState ->
            uiState.copy(assigneeIds = uiState.assigneeIds - id)
        }
    }

    fun resetState() {
        // Replaces the whole state with a fresh ConversationUiState rather than a copy, so items,
        // contacts, id collections and banners take the constructor defaults, and zendaTor from
        // the constructor is not passed again.
        this@ConversationStateHolder.uiState.update { uiState ->
            ConversationUiState(
                loading = false,
                conversationFlowType = this@ConversationStateHolder.conversationFlowType,
                messagesState = ConversationUiState.MessagesState.EMPTY
            )
        }
    }

    /**
     * Replaces assigneeIds wholesale, unlike updateConversation, which unions and deduplicates
     * them.
     */
    fun setSelectedIds(ids: List<String>) {
        this@ConversationStateHolder.uiState.update { uiState ->
            uiState.copy(assigneeIds = ids)
        }
    }

    fun setAttachments(attachments: List<Any?>) {
        // Keeps only ImageData elements; nulls and other types in attachments are dropped.
        this@ConversationStateHolder.uiState.update { uiState ->
            uiState.copy(images = attachments.filterIsInstance<ImageData>())
        }
    }

    fun applyAutoTranslations(state: AutoTranslationsState) {
        // Copies the three translation fields as given; messages are not retranslated here.
        this@ConversationStateHolder.uiState.update { uiState ->
            uiState.copy(
                autoTranslationTargetLanguage = state.targetLanguage,
                autoTranslateEnabled = state.isEnabled,
                showAutoTranslationBanner = state.showAutoTranslationBanner
            )
        }
    }

    /**
     * Updates conversation data and recomputes state.
     */
    suspend fun updateConversation(update: MessageQueueState) {
        // With no conversation entity there are no new assignees, so the union below keeps the
        // previous assigneeIds.
        val assignees = update.conversationEntity?.assignees?.map { contact -> contact.id } ?: emptyList()
        var prevUiState = this@ConversationStateHolder.uiState.value
        // State is computed from a snapshot and written with compareAndSet; if another writer
        // changed uiState in between, the loop takes the new snapshot and recomputes, so that
        // change is not overwritten.
        var nextUiState = computeState(
            state = prevUiState,
            conversationId = update.conversationEntity?.id,
            contacts = update.contacts,
            messages = update.messages,
            supportAgents = update.supportAgents
        )

        do {
            val nextConversation = update.conversationEntity ?: prevUiState.conversation
            // Example: previous [a, b] plus entity assignees [b, c] gives [a, b, c].
            val nextSelectedIds = (prevUiState.assigneeIds + assignees).distinct()
            // The cached, sent and failed id lists come straight from the update and replace the
            // previous ones instead of being merged.
            val nextFailedIds = update.cachedMessages
            val nextSentIds = update.sentMessages
            // This replaces the receivedItemIds that computeState built, using the snapshot's ids
            // plus update.receivedMessages.
            val nextReceivedIds = prevUiState.receivedItemIds + update.receivedMessages
            val nextErrorIds = update.failedMessages
            // With an entity, its id is written into a peer-to-peer flow; without one, the
            // snapshot's flow type is kept.
            val nextFlowType = update.conversationEntity?.let { entity ->
                copyWithConversationId(entity.id)
            } ?: prevUiState.conversationFlowType

            if (this@ConversationStateHolder.uiState.compareAndSet(
                    prevUiState,
                    nextUiState.copy(
                        conversationFlowType = nextFlowType,
                        conversation = nextConversation,
                        assigneeIds = nextSelectedIds,
                        cachedItemIds = nextFailedIds,
                        sentItemIds = nextSentIds,
                        receivedItemIds = nextReceivedIds,
                        errorItemIds = nextErrorIds
                    )
                )
            ) break
            // Another writer won, so re-read the state and redo everything from it, including the
            // message merge and translation.
            prevUiState = this@ConversationStateHolder.uiState.value
            nextUiState = computeState(
                state = prevUiState,
                conversationId = update.conversationEntity?.id,
                contacts = update.contacts,
                messages = update.messages,
                supportAgents = update.supportAgents
            )
        } while (true)
    }

    // State update handlers
    suspend fun updateStatus(update: WebsocketState) {
        // Same snapshot, compute and compareAndSet loop as updateConversation. Here the
        // conversation id comes from the state already held, so translation runs only once a
        // conversation has been set.
        var prevUiState = this@ConversationStateHolder.uiState.value
        var nextUiState = computeState(
            state = prevUiState,
            conversationId = prevUiState.conversation?.id,
            contacts = update.contacts,
            messages = update.messages,
            supportAgents = update.users
        )

        do {
            // A status in the update is applied to a copy of the held conversation; with no
            // conversation yet, the status is dropped and conversation stays null.
            val nextConversation = update.conversationStatus
                ?.status
                ?.let { status ->
                    nextUiState.conversation?.copy(status = status)
                }
                ?: nextUiState.conversation
            // Replaces computeState's receivedItemIds with the snapshot's ids plus the websocket's
            // receivedMessages.
            val nextReceivedIds = prevUiState.receivedItemIds + update.receivedMessages

            if (this@ConversationStateHolder.uiState.compareAndSet(
                    prevUiState,
                    nextUiState.copy(
                        conversation = nextConversation,
                        receivedItemIds = nextReceivedIds
                    )
                )
            ) break
            prevUiState = this@ConversationStateHolder.uiState.value
            nextUiState = computeState(
                state = prevUiState,
                conversationId = prevUiState.conversation?.id,
                contacts = update.contacts,
                messages = update.messages,
                supportAgents = update.users
            )
        } while (true)
    }

    fun applyConversationState(state: ConversationState) {
        // Loading and Error touch only the flags. Success replaces assigneeIds with
        // state.assignees and takes messagesState from resolveMessagesState on the new
        // conversation. It combines supportAgents and contacts starting from uiState.value rather
        // than the lambda's uiState.
        when (state) {
            ConversationState.Loading -> this@ConversationStateHolder.uiState.update { uiState ->
                uiState.copy(loading = true)
            }
            ConversationState.Error -> this@ConversationStateHolder.uiState.update { uiState ->
                uiState.copy(
                    loading = false,
                    conversationError = true
                )
            }
            is ConversationState.Success -> this@ConversationStateHolder.uiState.update { uiState ->
                uiState
                    .copy(
                        conversation = state.conversation,
                        messagesState = uiState.resolveMessagesState(state.conversation),
                        supportAgents = this@ConversationStateHolder.uiState.value.supportAgents + state.users,
                        contacts = this@ConversationStateHolder.uiState.value.contacts + state.contacts,
                        assigneeIds = state.assignees
                    )
            }
        }
    }

    /**
     * Copies the four CSAT fields as given; clearState later hides only the banner.
     */
    fun applySettings(state: CsatState) {
        this@ConversationStateHolder.uiState.update { uiState ->
            uiState.copy(
                rating = state.rating,
                isRatingEnabled = state.isRatingEnabled,
                showCsatError = state.showCsatError,
                showCsatBanner = state.showCsatBanner
            )
        }
    }

    suspend fun handleAction(action: MessagesState) {
        when (action) {
            // Leaves existing items in place; see updateErrorState for when ERROR is shown.
            MessagesState.Error -> this@ConversationStateHolder.updateErrorState()
            // Only raises isLoadingHistory; the next successful computeState or updateErrorState
            // clears it.
            MessagesState.Loading -> this@ConversationStateHolder.uiState.update { uiState ->
                uiState.copy(isLoadingHistory = true)
            }
            is MessagesState.Success -> {
                // Without a held conversation id, the loaded page is discarded and
                // isLoadingHistory stays set.
                val id = this@ConversationStateHolder.uiState.value.conversation?.id ?: return
                // Retries until compareAndSet succeeds. computeState's result is stored unchanged,
                // so loading and isLoadingHistory both become false.
                do {
                    val prevUiState = this@ConversationStateHolder.uiState.value
                    val nextUiState = this@ConversationStateHolder.computeState(
                        state = prevUiState,
                        conversationId = id,
                        contacts = action.contacts,
                        messages = action.messages,
                        supportAgents = action.users
                    )
                } while (!this@ConversationStateHolder.uiState.compareAndSet(prevUiState, nextUiState))
            }
        }
    }

    /**
     * Replaces items with only the MessageData elements; the next computeState merges new messages
     * into these.
     */
    fun setMessages(messages: List<Any?>) {
        this@ConversationStateHolder.uiState.update { uiState ->
            uiState.copy(items = messages.filterIsInstance<MessageData>())
        }
    }

    fun applyReadReceipts(state: ReadReceiptState) {
        this@ConversationStateHolder.uiState.update { uiState ->
            val nextSeenIds = uiState.seenItemIds + state.seenMessageIds
            uiState.copy(seenItemIds = nextSeenIds)
        }
    }
}
