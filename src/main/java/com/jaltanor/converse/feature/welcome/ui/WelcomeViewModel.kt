/*
 * Drives a support welcome screen: it loads the user's support conversations, the supported
 * languages and a tree of quick messages, and exposes them as one derived InboxState. Every change
 * goes through mutableState, a WelcomeViewModelState holding the conversation lists plus three
 * parallel stacks (navigationStack, messagesStack, selectedMessageStack) that user actions push
 * and back presses pop. Alongside the state, counters for depth, sequence, current parent message
 * and a timestamp feed analytics events sent through the EventDispatcher, so each push or pop must
 * pair with pushQuickMessage or popQuickMessage. A WebSocket listener subscribes to the lobby once
 * the socket opens and refreshes conversation previews as messages and status changes arrive.
 */
package com.jaltanor.converse.feature.welcome.ui

import events.EventDispatcher
import chat.events.ChatViewLoadEvent
import chat.events.ChatViewScrollEvent
import chat.events.ChildQuickMessageEvent
import chat.events.QuickMessageSelectedChatEvent
import analyticsevents.QuickMessageDurationEvent
import androidx.lifecycle.viewModelScope
import com.jaltanor.converse.core.contact.data.ContactEntity
import com.jaltanor.converse.feature.conversation.shared.data.conversation.ConversationEntity
import com.jaltanor.converse.feature.conversation.shared.data.conversation.GetConversationsResponse
import com.jaltanor.converse.feature.conversation.shared.data.message.MessageEntity
import com.jaltanor.converse.feature.conversation.shared.domain.websocket.WebSocketClient
import com.jaltanor.converse.feature.conversation.shared.domain.websocket.WebSocketClient.ConnectionState
import com.jaltanor.converse.feature.zendator.data.LanguageData
import com.jaltanor.converse.feature.zendator.data.QuickMessage
import conversation.ConversationFlow
import app.conversation.data.ConversationRepository
import conversation2.Conversation
import app.date.DateFormatter
import app.date.isOlderThanOneWeek
import app.error.ErrorReporter
import app.inbox.ui.InboxState
import app.inbox.ui.NavigationEvent
import app.inbox.ui.PreferenceUiModel
import app.inbox.ui.WelcomeViewModelState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import language.LanguageUiModel
import languageselector.ZendaTorRepository
import app.logging4.EventLogger
import app.viewmodel.Defaults
import app.viewmodel.EventViewModel

class WelcomeViewModel(
    private val self: ContactEntity,
    private val zendaTorRepository: ZendaTorRepository,
    private val conversationRepository: ConversationRepository,
    private val eventEmitter: EventDispatcher,
    private val webSocketClient: WebSocketClient,
    private val dateFormatter: DateFormatter,
    private val logger: EventLogger
) : EventViewModel() {

    /**
     * Nesting level of the quick-message path; pushQuickMessage raises it and popQuickMessage
     * lowers it, and it is sent as the order field of every analytics event.
     */
    private var quickMessageDepth = 0

    /**
     * Only the first name is seeded here; loading, the conversation lists, the languages and the
     * stacks are all filled in later by setLoading and its helpers.
     */
    private val mutableState = MutableStateFlow(
        WelcomeViewModelState(
            name = self.name?.firstName
        )
    )

    /**
     * Recomputed by calling currentState() on every state snapshot; Eagerly keeps it collecting
     * from creation, so callers can read uiState.value without subscribing first.
     */
    val uiState: StateFlow<InboxState> = mutableState
        .map { it.currentState() }
        .stateIn(
            viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = mutableState.value.currentState()
        )

    /**
     * Runs on each state change the socket reports, so the lobby subscription is made again on
     * every transition to OPEN, not only the first.
     */
    private val socketListener = WebSocketClient.StateListener { state ->
        if (state == ConnectionState.OPEN) {
            subscribeForContact(self.id)
        }
    }

    init {
        // The listener is removed in onCleared; without that, the socket client would keep a
        // reference to this cleared view model.
        webSocketClient.addStateListener(socketListener)
        setLoading()

        logger.info("frankenstein")
    }

    /**
     * Grows on every push and every pop, unlike quickMessageDepth, so it numbers navigation steps:
     * starting at 1, one click then one back gives 2 then 3.
     */
    private var sequenceNumber = 1
    /**
     * Parent message reported in analytics events; it starts at the welcome placeholder and
     * popQuickMessage falls back to it when messagesStack is empty.
     */
    private var currentQuickMessage = WELCOME_QUICK_MESSAGE
    /**
     * Start of the interval that emitTimingEvent reports; each timing event and each loadZendaTor
     * restart it.
     */
    private var lastUpdatedAt = System.currentTimeMillis()

    private fun resetChat() {
        emitResetEvent()

        // The duration event is added only when the user leaves a quick-message details screen
        // this way.
        if (uiState.value is InboxState.QuickMessageDetailsState) {
            emitTimingEvent()
        }

        emitEvent(Defaults.Singleton.INSTANCE)
    }

    private fun emitResetEvent() {
        eventEmitter.dispatch(ChatViewScrollEvent())
    }

    private fun emitCloseEvent() {
        eventEmitter.dispatch(ChatViewLoadEvent())
    }

    /**
     * Called before pushQuickMessage, so the event carries the counters and parent from before the
     * click: the first click from the welcome screen reports order 0, index 1 and parent id
     * "welcome_screen".
     */
    private fun emitQuickMessageEvent(quickMessage: QuickMessage) {
        eventEmitter.dispatch(
            QuickMessageSelectedChatEvent(
                id = quickMessage.id,
                order = quickMessageDepth,
                index = sequenceNumber,
                parentId = currentQuickMessage.id,
                parentMessage = currentQuickMessage.message
            )
        )
    }

    private fun emitChildEvents() {
        // The top of selectedMessageStack is the list of quick messages now on screen; one event
        // is sent per item, and nothing is sent when the stack is empty.
        mutableState.value.selectedMessageStack.lastOrNull()?.forEach {
            eventEmitter.dispatch(
                ChildQuickMessageEvent(
                    id = it.id,
                    order = quickMessageDepth,
                    index = sequenceNumber,
                    parentId = currentQuickMessage.id,
                    parentMessage = currentQuickMessage.message
                )
            )
        }
    }

    private fun emitTimingEvent() {
        // Only the top entry's size is reported as childrenCount, with 0 when the stack is empty.
        val zendaTor = mutableState.value.selectedMessageStack.lastOrNull()
        eventEmitter.dispatch(
            QuickMessageDurationEvent(
                id = currentQuickMessage.id,
                order = quickMessageDepth,
                index = sequenceNumber,
                childrenCount = zendaTor?.size ?: 0,
                parentMessage = currentQuickMessage.message,
                message = "",
                timeTaken = System.currentTimeMillis() - lastUpdatedAt
            )
        )

        lastUpdatedAt = System.currentTimeMillis()
    }

    /**
     * loading stays true until the conversations, languages and quick messages have all loaded; if
     * the conversation fetch fails, languages and quick messages are not requested and loading is
     * cleared at once.
     */
    private fun setLoading() {
        mutableState.update { it.copy(loading = true) }

        viewModelScope.launch {
            conversationRepository.getSupportConversations()
                .onSuccess { result ->
                    applyConversations(result)
                    // Languages load before quick messages and loading is cleared only after both,
                    // so the spinner covers the full sequence.
                    viewModelScope.launch {
                        loadLanguages()
                        loadZendaTor()
                        mutableState.update { it.copy(loading = false) }
                    }
                }
                .onFailure { error ->
                    ErrorReporter.report(error)

                    mutableState.update { it.copy(loading = false) }
                }
        }
    }

    private suspend fun loadLanguages() {
        // Both the flag and the preferred language are read before the language list is requested,
        // so the check below uses values from before this load.
        val selectorShown = zendaTorRepository.wasSelectorShown()

        val preferredLanguage = zendaTorRepository.getLanguageByIsoCode().getOrNull()
        zendaTorRepository.getLanguages()
            .onSuccess { languages ->
                if (preferredLanguage == null && !selectorShown && languages.isNotEmpty()) {
                    emitEvent(NavigationEvent.Dismiss)
                }
                mutableState.update {
                    // The preferred language wins over the first language marked isDefault; if
                    // neither exists, selectedLanguage becomes null.
                    val language = preferredLanguage
                        ?: languages.firstOrNull { it.isDefault }
                    it.copy(
                        supportedLanguages = languages,
                        selectedLanguage = language?.toLanguageModel()
                    )
                }
            }
            .onFailure { error ->
                ErrorReporter.report(error)
            }
    }

    /**
     * Replaces both quick-message stacks with a single root level, leaving navigationStack and the
     * depth counters as they are.
     */
    private suspend fun loadZendaTor() {
        val zendaTor = zendaTorRepository.getZendaTor()
        mutableState.update { it.copy(messagesStack = emptyList(), selectedMessageStack = listOf(zendaTor)) }
        // Child events are sent only after the state update, so they describe the new root items.
        emitChildEvents()
        lastUpdatedAt = System.currentTimeMillis()
    }

    fun onBackPressedEvent() {
        // Records the time spent on the current screen before the screen is popped, whatever that
        // screen is.
        emitTimingEvent()
        when (uiState.value) {
            is InboxState.WelcomeState -> resetChat()

            is InboxState.HistoryState, is InboxState.ArchiveState -> {
                mutableState.update {
                    it.copy(navigationStack = it.navigationStack.dropLast(1))
                }
            }

            is InboxState.QuickMessageDetailsState -> {
                mutableState.update {
                    it.copy(
                        messagesStack = it.messagesStack.dropLast(1),
                        selectedMessageStack = it.selectedMessageStack.dropLast(1),
                        navigationStack = it.navigationStack.dropLast(1)
                    )
                }
                // popQuickMessage reads messagesStack, so the state must already be popped for the
                // new parent to be the message one level up; the child events then describe the
                // restored level.
                emitCloseEvent()
                popQuickMessage()
                emitChildEvents()
            }

            is InboxState.ResolutionState -> {
                // selectedMessageStack is left alone because the resolution branch of
                // sendNavigation never pushed to it.
                mutableState.update {
                    it.copy(
                        messagesStack = it.messagesStack.dropLast(1),
                        navigationStack = it.navigationStack.dropLast(1)
                    )
                }
                popQuickMessage()
            }

            else -> {}
        }
    }

    fun onRetry() {
        resetChat()
    }

    fun addArchiveState() {
        mutableState.update { uiState ->
            uiState.copy(
                navigationStack = uiState.navigationStack + WelcomeViewModelState.Screen.ARCHIVE
            )
        }
    }

    fun onConversationClick(conversation: Conversation) {
        emitEvent(
            NavigationEvent.NavigateToConversation(
                conversationFlowType = ConversationFlow.SupportFlow,
                conversationId = conversation.id,
                self = self
            )
        )
    }

    /**
     * forceClosed wins over everything else; a null conversation pops only the counters and
     * resends the visible items, without touching any stack.
     */
    fun onWelcomeOutput(output: ConversationContract.Output) {

        if (output.forceClosed) {
            emitEvent(Defaults.Singleton.INSTANCE)
        } else if (output.conversation == null) {
            // This matches the last branch of sendNavigation, which raises the counters but pushes
            // nothing onto the stacks.
            popQuickMessage()
            emitChildEvents()
        } else {
            // Leaving a details or resolution screen resets navigation to the welcome screen
            // alone; otherwise the stack is kept, and setLoading then rebuilds the quick-message
            // levels.
            mutableState.update { uiState ->
                uiState.copy(
                    messagesStack = emptyList(),
                    navigationStack = if (uiState.isInDetailState()) {
                        listOf(WelcomeViewModelState.Screen.WELCOME)
                    } else {
                        uiState.navigationStack
                    }
                )
            }
            setLoading()
        }
    }

    /**
     * Reloading the quick messages resets both message stacks to a single root level, while
     * navigationStack is left unchanged.
     */
    fun onLanguageSelected(language: LanguageUiModel) {
        mutableState.update {
            it.copy(selectedLanguage = language)
        }
        viewModelScope.launch {
            loadZendaTor()
        }
    }

    fun onOpenChat() {
        emitEvent(
            NavigationEvent.NavigateToConversation(
                conversationFlowType = ConversationFlow.SupportFlow,
                self = self
            )
        )
    }

    fun onPreferenceChanged(preferenceUiModel: PreferenceUiModel) {
        if (preferenceUiModel.type == PreferenceUiModel.PreferenceType.Language) {
            emitEvent(NavigationEvent.Dismiss)
        }
    }

    fun onRefresh() {
        resetChat()
    }

    /**
     * The history screen is used only when there are active or recent conversations; with both
     * lists empty the archive opens directly, even if previousConversations is not empty.
     */
    fun toggleHistory() {
        val screen = if (mutableState.value.activeConversations.isEmpty() &&
            mutableState.value.recentConversations.isEmpty()
        ) {
            WelcomeViewModelState.Screen.ARCHIVE
        } else {
            WelcomeViewModelState.Screen.HISTORY
        }
        mutableState.update { uiState ->
            uiState.copy(
                navigationStack = uiState.navigationStack + screen
            )
        }
    }

    fun onQuickMessageClick(message: QuickMessage) {
        sendNavigation(message)
    }

    /**
     * The order matters: the timing event closes the previous step, the selection event reports
     * the pre-push counters, and the push then makes this message the parent for any child events.
     */
    private fun sendNavigation(quickMessage: QuickMessage) {

        emitTimingEvent()
        emitQuickMessageEvent(quickMessage)
        pushQuickMessage(quickMessage)

        when {
            // Children take priority over a resolution: a message with both opens the details
            // level.
            quickMessage.children.isNullOrEmpty().not() -> {
                val selectedMessageStack =
                    mutableState.value.selectedMessageStack.toMutableList()

                // The children list becomes the new top of selectedMessageStack, which is what
                // emitChildEvents and the back handler read.
                quickMessage.children?.let { selectedMessageStack.add(it) }

                mutableState.update {
                    it.copy(
                        messagesStack = it.messagesStack + quickMessage,
                        selectedMessageStack = selectedMessageStack,
                        navigationStack = it.navigationStack + WelcomeViewModelState.Screen.QUICK_MESSAGE_DETAILS
                    )
                }

                emitChildEvents()
            }

            quickMessage.resolution != null -> {
                mutableState.update {
                    it.copy(
                        messagesStack = it.messagesStack + quickMessage,
                        navigationStack = it.navigationStack + WelcomeViewModelState.Screen.RESOLUTION
                    )
                }
            }

            else -> {
                // A leaf message opens a support conversation; isNonAction messages send no text,
                // but their id always goes along as pathId.
                emitEvent(
                    NavigationEvent.NavigateToConversation(
                        conversationFlowType = ConversationFlow.SupportFlow,
                        content = if (quickMessage.isNonAction) null else quickMessage.message,
                        self = self,
                        pathId = quickMessage.id
                    )
                )
            }
        }
    }

    private fun pushQuickMessage(quickMessage: QuickMessage) {
        quickMessageDepth++
        sequenceNumber++
        currentQuickMessage = quickMessage
    }

    /**
     * quickMessageDepth is lowered here without a lower bound, and the new parent is taken from
     * the top of messagesStack as it is at the moment of the call.
     */
    private fun popQuickMessage() {
        quickMessageDepth--
        sequenceNumber++
        currentQuickMessage = mutableState.value
            .messagesStack
            .lastOrNull()
            ?: WELCOME_QUICK_MESSAGE
    }

    override fun onCleared() {
        webSocketClient.removeStateListener(socketListener)
        super.onCleared()
    }

    /**
     * Every list is rebuilt from the full response, so a refresh replaces all four lists rather
     * than merging into them.
     */
    private fun applyConversations(response: GetConversationsResponse) {
        mutableState.update {
            it.copy(
                activeConversations = response.mapOpenConversations(),
                previousConversations = response.mapResolvedPreview(),
                recentConversations = response.mapOlderResolved(),
                archivedConversations = response.mapRecentlyResolved()
            )
        }
    }

    private fun subscribeForContact(contact: String) {
        // onMessage serves as both of the first two callbacks and onStatusChanged as the third;
        // the last two callbacks do nothing.
        webSocketClient.subscribeToLobby(
            contact,
            ::onMessage,
            ::onMessage,
            ::onStatusChanged,
            {
            },
            {
            }
        )
    }

    /**
     * Refetches every support conversation and reapplies the lists without touching the loading
     * flag; failures are only reported.
     */
    private fun onStatusChanged() {
        viewModelScope.launch {
            conversationRepository.getSupportConversations().onSuccess {
                applyConversations(it)
            }.onFailure { error ->
                ErrorReporter.report(error)
            }
        }
    }

    private fun onMessage(
        conversationId: String,
        messageId: String
    ) {

        viewModelScope.launch {
            conversationRepository.getMessage(
                conversationId,
                messageId
            ).onSuccess { details ->
                updateMessage(
                    conversationId,
                    details.message
                )
            }.onFailure { error ->
                ErrorReporter.report(error)
            }
        }
    }

    /**
     * Only active conversations are patched; a message for a conversation not in that list is
     * ignored, since indexOfFirst gives -1.
     */
    private fun updateMessage(conversationId: String, message: MessageEntity) {
        val activeConversations = mutableState.value.activeConversations.toMutableList()
        val conversationIndex = activeConversations.indexOfFirst { it.id == conversationId }
        if (conversationIndex < 0 || conversationIndex >= activeConversations.size) return

        // Both Conversation subtypes get the same new preview and formatted time; the list is not
        // re-sorted, so the conversation stays at its old position.
        val updatedConversation = when (val current = activeConversations[conversationIndex]) {
            is Conversation.PeerToPeer -> current.copy(
                latestMessage = message.toMessagePreview(),
                updatedAt = dateFormatter.formatDate(message.updatedAt)
            )

            is Conversation.Support -> current.copy(
                latestMessage = message.toMessagePreview(),
                updatedAt = dateFormatter.formatDate(message.updatedAt)
            )
        }

        activeConversations[conversationIndex] = updatedConversation
        mutableState.update { it.copy(activeConversations = activeConversations) }
    }

    /**
     * Open conversations, marked active, feed activeConversations.
     */
    private fun GetConversationsResponse.mapOpenConversations() =
        buildConversationItems(
            sourceConversations = conversations,
            latestMessages = latestMessages,
            organizations = users,
            predicate = { conversation -> conversation.isOpen() },
            isActive = true
        )

    /**
     * Only the three most recently updated resolved conversations, because the list is sorted
     * before take(MAX_ITEMS).
     */
    private fun GetConversationsResponse.mapResolvedPreview() =
        buildConversationItems(
            sourceConversations = conversations,
            latestMessages = latestMessages,
            organizations = users,
            predicate = { conversation -> conversation.isResolved() },
            isActive = false
        )
            .take(MAX_ITEMS)

    /**
     * Resolved conversations whose updatedAt is older than one week; this list is stored as
     * archivedConversations.
     */
    private fun GetConversationsResponse.mapRecentlyResolved(): List<Conversation> =
        buildConversationItems(
            sourceConversations = conversations,
            latestMessages = latestMessages,
            organizations = users,
            predicate = { conversation ->
                conversation.isResolved() && conversation.updatedAt.isOlderThanOneWeek()
            },
            isActive = false
        )

    /**
     * Resolved conversations updated within the last week; this list is stored as
     * recentConversations.
     */
    private fun GetConversationsResponse.mapOlderResolved(): List<Conversation> =
        buildConversationItems(
            sourceConversations = conversations,
            latestMessages = latestMessages,
            organizations = users,
            predicate = { conversation ->
                conversation.isResolved() && conversation.updatedAt.isOlderThanOneWeek().not()
            },
            isActive = false
        )

    /**
     * Each conversation's preview is the newest entry in latestMessages with a matching
     * conversationId, and its assignee is the user whose id equals the first assignee's id. For
     * example, messages m1 (older) and m2 (newer) for conversation c give c the preview m2; with
     * no match, the preview is None.
     */
    private fun buildConversationItems(
        sourceConversations: List<ConversationEntity>,
        latestMessages: List<MessageEntity>,
        organizations: List<ContactEntity>,
        predicate: (ConversationEntity) -> Boolean,
        isActive: Boolean
    ): List<Conversation> =
        sourceConversations.filter(predicate)
            .sortedByDescending(ConversationEntity::updatedAt)
            .map { conversation ->
                // Newest message of the conversation
                val message = latestMessages.sortedByDescending(MessageEntity::updatedAt)
                    .find { it.conversationId == conversation.id }
                // With no assignees, organizationId is null, no user matches, and the item has no
                // assignee avatar.
                val organizationId = conversation.assignees.firstOrNull()?.id
                val organization = organizations.find { it.id == organizationId }

                conversation.toConversationItem(
                    isActive = isActive,
                    latestMessage = message,
                    anotherPeer = organization
                )
            }

    /**
     * A message counts as unread until the current user's id appears in readBy; an empty readBy
     * list means unread.
     */
    private fun isUnreadBySelf(message: MessageEntity) =
        message.readBy.none { it.id == self.id }

    private fun ConversationEntity.toConversationItem(
        isActive: Boolean,
        latestMessage: MessageEntity?,
        anotherPeer: ContactEntity?
    ): Conversation.Support {
        return Conversation.Support(
            id = id,
            latestMessage = latestMessage.toMessagePreview(),
            isActive = isActive,
            updatedAt = dateFormatter.formatDate(updatedAt),
            assignee = anotherPeer?.toAvatarModel()
        )
    }

    /**
     * Initials are the first character of the first name, and null when the name or first name is
     * missing or empty.
     */
    private fun ContactEntity.toAvatarModel(): Conversation.Assignee {
        return Conversation.Assignee(
            avatarUrl = avatarUrl,
            avatarInitials = name?.firstName?.getOrNull(0)?.toString(),
            name = name?.firstName
        )
    }

    /**
     * Cases are checked in order: missing message, deleted, non-empty body, non-empty attachments.
     * For example, a message with body "" and two attachments gives Attachments(count = 2), while
     * a deleted message is Deleted even if it has a body.
     */
    private fun MessageEntity?.toMessagePreview(): Conversation.LatestMessage {
        val attachments = this?.attachments?.takeIf { it.isNotEmpty() }
        val body = this?.body?.takeIf { it.isNotEmpty() }
        return when {
            this == null -> Conversation.LatestMessage.None()
            this.deletedAt != null -> Conversation.LatestMessage.Deleted(isUnread = isUnreadBySelf(this))
            body != null -> Conversation.LatestMessage.Message(
                id = id,
                text = body,
                isUnread = isUnreadBySelf(this)
            )

            attachments != null -> Conversation.LatestMessage.Attachments(
                count = attachments.size,
                isUnread = isUnreadBySelf(this)
            )

            else -> Conversation.LatestMessage.None()
        }
    }

    /**
     * Every loaded language is marked enabled, and the ISO code serves as its id.
     */
    private fun LanguageData.toLanguageModel(): LanguageUiModel =
        LanguageUiModel(
            enabled = true,
            id = isoCode,
            name = displayName,
            emoji = emoji
        )

    /**
     * True only when the top screen is a resolution or quick-message details screen; an empty
     * navigation stack gives false.
     */
    private fun WelcomeViewModelState.isInDetailState(): Boolean {
        val activeScreen = navigationStack.lastOrNull()
        return activeScreen == WelcomeViewModelState.Screen.RESOLUTION ||
            activeScreen == WelcomeViewModelState.Screen.QUICK_MESSAGE_DETAILS
    }

    companion object {
        /**
         * Limits the resolved preview list built by mapResolvedPreview.
         */
        private const val MAX_ITEMS = 3
        /**
         * Root parent used in analytics when no quick message is on the stack; isNonAction keeps
         * it from sending text if it is ever navigated.
         */
        private val WELCOME_QUICK_MESSAGE =
            QuickMessage(
                id = "welcome_screen",
                message = "Welcome",
                isNonAction = true
            )
    }
}
