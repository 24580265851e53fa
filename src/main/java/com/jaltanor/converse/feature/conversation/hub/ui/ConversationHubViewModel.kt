package com.jaltanor.converse.feature.conversation.hub.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.conversation.data.ConversationRepository
import app.conversation.di.ConversationModule
import app.date.DateFormatter
import app.logging4.EventLogger
import app.viewmodel.EventViewModel
import com.jaltanor.converse.core.contact.data.ContactEntity
import com.jaltanor.converse.feature.conversation.shared.data.message.MessageEntity
import com.jaltanor.converse.feature.conversation.shared.domain.websocket.WebSocketClient
import conversation2.Conversation
import converse.conversationhub.ConversationFilterType
import converse.conversationhub.ConversationHubAction
import converse.conversationhub.ConversationHubState
import converse.conversationhub.ConversationHubViewModelState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import languageselector.QuickMessageSync
import languageselector.ZendaTorRepository
import kotlin.random.Random
import kotlin.time.Duration.Companion.seconds
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import app.error.ErrorReporter

/**
 * Represents the main state holder for the Conversation Hub screen.
 * This class is responsible for managing and orchestrating the state of the UI,
 * including handling conversations, real-time updates via WebSocket,
 * bootstrap data loading, and newly received messages.
 */
class ConversationHubViewModel(
    private val contact: ContactEntity,
    private val conversationRepository: ConversationRepository,
    private val webSocketClient: WebSocketClient,
    private val lifecycleOwner: LifecycleOwner,
    private val dateFormatter: DateFormatter,
    private val zendaTorRepository: ZendaTorRepository,
    private val showLanguageSelectorUseCase: QuickMessageSync,
    private val logger: EventLogger
) : EventViewModel(), ConversationModule {

    private var pollingJob: Job? = null
    private var loadJob: Job? = null

    private val presenter: ConversationHubMapper by inject { parametersOf(contact) }

    private val uiStateFlow = MutableStateFlow(ConversationHubViewModelState())

    /**
     * Provides the current state of the conversation hub as a [kotlinx.coroutines.flow.StateFlow].
     */
    val state: StateFlow<ConversationHubState> = uiStateFlow.map {
        presenter.toUiState(uiStateFlow.value)
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        presenter.toUiState(uiStateFlow.value)
    )

    /**
     * Listener for state changes in the WebSocket client connection.
     */
    private val socketListener = WebSocketClient.StateListener { state ->
        when (state) {
            WebSocketClient.ConnectionState.OPEN -> connectSocket()
            else -> Unit
        }
    }

    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_CREATE -> launchRefresh(force = true)
            Lifecycle.Event.ON_RESUME -> launchRefresh(force = false)
            // Loading and polling stop while the screen is not visible; the socket subscription
            // stays until onCleared. The next ON_RESUME triggers a silent refresh.
            Lifecycle.Event.ON_STOP -> {
                loadJob?.cancel()
                loadJob = null
                stopPolling()
            }

            else -> Unit
        }
    }

    init {
        // If the lifecycle is already past CREATED, addObserver replays the missed events at once,
        // so ON_CREATE and ON_RESUME can both fire here; the second refresh is then skipped
        // because the first load is still active.
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        webSocketClient.addStateListener(socketListener)
        loadZendaTor()
        logger.info("lobby")
    }

    private fun launchRefresh(force: Boolean) {
        // A refresh requested while a load is running is dropped, not queued, so polling ticks
        // never stack requests on a slow load.
        if (loadJob?.isActive == true) return

        loadJob = viewModelScope.launch {
            // Only a forced refresh (ON_CREATE) shows the loading state; resume and polling
            // refreshes replace the lists without it.
            if (force) uiStateFlow.update { it.copy(isLoading = true) }

            conversationRepository.getConversations2().fold(
                onSuccess = { response ->
                    val openConversations = presenter.getOpenItems(response)
                    val closedConversations = presenter.getRecentResolvedItems(response)
                    val archivedConversations = presenter.getOlderResolvedItems(response)

                    uiStateFlow.update {
                        it.copy(
                            isLoading = false,
                            isError = false,
                            contacts = response.contacts,
                            openConversations = openConversations,
                            closedConversations = closedConversations,
                            archivedConversations = archivedConversations,
                        )
                    }

                    showLanguageSelectorUseCase.syncZendaTor(language = null, hasActiveConversation = false) {
                        // After every successful refresh the sync runs unforced; the selector is
                        // shown only if the sync invokes this callback.
                        emitEvent(ConversationHubAction.ShowLanguageSelector)
                    }
                },
                onFailure = { error ->
                    ErrorReporter.report(throwable = error)
                    uiStateFlow.update { it.copy(isLoading = false, isError = true) }
                }
            )
        }
    }

    private fun loadZendaTor() {
        viewModelScope.launch {
            // On failure supportedLanguages keeps its default value; nothing is reported.
            zendaTorRepository.getLanguages().onSuccess { languages ->
                uiStateFlow.update { it.copy(supportedLanguages = languages) }
            }
        }
    }

    /**
     * Sets up a WebSocket connection for the hub.
     * Configures listeners for message received, messages receipt, conversation updates, and lifecycle events.
     */
    private fun connectSocket() {
        // The socket and polling never run together: a connected socket stops polling and a
        // dropped socket starts it. Each OPEN state from the client calls this again.
        webSocketClient.subscribeToLobby(
            contact.id,
            ::onMessage,
            ::onMessage,
            ::onStatusChanged,
            ::stopPolling,
            ::startPolling,
        )
    }

    /**
     * Handles navigation to a specific contact-based conversation.
     * Emits a navigation event to the target peer-to-peer conversation view.
     */
    private fun handleContactConversation(conversation: Conversation.PeerToPeer) {
        emitEvent(
            ConversationHubAction.NavigateToPeerToPeerConversation(
                conversationId = conversation.id,
                peer = conversation.peer,
                self = contact,
            )
        )
    }

    /**
     * Handles navigation to a specific group conversation.
     * Emits a navigation event to the target group conversation view.
     */
    private fun handleGroupConversation(conversation: Conversation.Support) {
        emitEvent(
            ConversationHubAction.NavigateToSupportConversation(
                conversationId = conversation.id,
                self = contact,
            )
        )
    }

    /**
     * Loads a specific message for the given conversation.
     */
    private fun onMessage(conversationId: String, messageId: String) {
        viewModelScope.launch {
            // Messages and receipts both refetch the same message and replace the conversation's
            // preview.
            conversationRepository.getMessage(conversationId, messageId).fold(
                onSuccess = { response -> updateMessage(conversationId, response.message) },
                onFailure = { error -> ErrorReporter.report(throwable = error) }
            )
        }
    }

    /**
     * Fetches and updates all conversations for the current user.
     * Automatically updates the UI state with the new conversations.
     */
    private fun onStatusChanged() {
        viewModelScope.launch {
            // Only the three conversation lists are replaced; loading, error and contacts stay as
            // they are. A failure is reported but does not set the error state.
            conversationRepository.getConversations2().fold(
                onSuccess = { response ->
                    val openConversations = presenter.getOpenItems(response)
                    val closedConversations = presenter.getRecentResolvedItems(response)
                    val archivedConversations = presenter.getOlderResolvedItems(response)

                    uiStateFlow.update {
                        it.copy(
                            openConversations = openConversations,
                            closedConversations = closedConversations,
                            archivedConversations = archivedConversations,
                        )
                    }
                },
                onFailure = { error -> ErrorReporter.report(throwable = error) }
            )
        }
    }

    private fun startPolling() {
        if (pollingJob?.isActive == true) return

        pollingJob = viewModelScope.launch {
            // The first refresh runs immediately. The loop ends only when stopPolling cancels the
            // job or viewModelScope is cleared; delay is the point where cancellation takes
            // effect.
            while (true) {
                launchRefresh(force = false)
                delay(getDelayMillis())
            }
        }
    }

    private fun stopPolling() {
        pollingJob?.cancel()
        pollingJob = null
    }

    /**
     * Updates a specific message in a conversation.
     */
    private fun updateMessage(conversationId: String, message: MessageEntity) {
        // Works on a copy so the list held in the current state is not mutated in place.
        val conversations = uiStateFlow.value.openConversations.toMutableList()
        val index = conversations.indexOfFirst { it.id == conversationId }
        // Updates for conversations not in the open list are dropped, including closed or archived
        // ones and those not loaded yet.
        if (index < 0 || index >= conversations.size) return

        val updatedConversation = when (val current = conversations[index]) {
            is Conversation.PeerToPeer -> current.copy(
                latestMessage = with(presenter) { message.toMessagePreview() },
                updatedAt = dateFormatter.formatDate(message.updatedAt)
            )

            is Conversation.Support -> current.copy(
                latestMessage = with(presenter) { message.toMessagePreview() },
                updatedAt = dateFormatter.formatDate(message.updatedAt)
            )
        }

        conversations[index] = updatedConversation
        uiStateFlow.update { it.copy(openConversations = conversations) }
    }

    /**
     * Handles the selection of a specific conversation item.
     * Navigates to the corresponding conversation screen based on the type of conversation.
     */
    fun onConversationSelected(conversation: Conversation) {
        when (conversation) {
            is Conversation.Support -> handleGroupConversation(conversation)
            is Conversation.PeerToPeer -> handleContactConversation(conversation)
        }
    }

    /**
     * Updates the currently selected conversation hub type in the UI state.
     *
     * @param conversationHubType The new hub type to be set. This determines which
     *                            group of conversations is being displayed.
     */
    fun onHubTypeChanged(conversationHubType: ConversationFilterType) {
        if (uiStateFlow.value.selectedConversationHubType != conversationHubType) {
            uiStateFlow.update { it.copy(selectedConversationHubType = conversationHubType) }
        }
    }

    /**
     * Handles the action triggered when the settings button is clicked.
     */
    fun onSettingsClicked() {
        emitEvent(ConversationHubAction.ShowSettings)
    }

    /**
     * Jobs are cancelled before the socket and lifecycle callbacks are removed, which undoes
     * everything registered in init.
     */
    override fun onCleared() {
        loadJob?.cancel()
        loadJob = null

        stopPolling()

        webSocketClient.unsubscribeFromLobby(contact.id)
        webSocketClient.removeStateListener(socketListener)
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        super.onCleared()
    }

    private companion object {
        // Randomized polling interval between 9 and 11 seconds.
        fun getDelayMillis(): Long = Random.nextDouble(9.0, 11.0).seconds.inWholeMilliseconds
    }
}
