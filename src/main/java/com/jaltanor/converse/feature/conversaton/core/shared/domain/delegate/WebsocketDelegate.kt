/*
 * Keeps one conversation's live state current by combining websocket pushes with a message-sync
 * delegate. connect stores the conversation id and registers a lifecycle observer and a socket
 * state listener; once the socket reports OPEN, subscribe routes each pushed event to a handler.
 * The handlers fold messages, status and users into the WebsocketState flow and emit one-off
 * events on shared flows. Sync runs in RTM or DEGRADED mode and stops on ON_STOP. disconnect
 * undoes the registrations, cancels the scope and resets the state.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.conversation.data.ConversationRepository
import com.jaltanor.converse.feature.conversation.shared.data.conversation.ConversationStatus
import com.jaltanor.converse.feature.conversation.shared.data.message.FromTo
import com.jaltanor.converse.feature.conversation.shared.data.message.MessageEntity
import com.jaltanor.converse.feature.conversation.shared.domain.websocket.WebSocketClient
import app.error.ErrorReporter
import conversation.ConversationId
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class WebsocketDelegate(
    ioDispatcher: CoroutineDispatcher,
    private val lifecycleOwner: LifecycleOwner,
    private val webSocketClient: WebSocketClient,
    private val syncMessagesDelegate: SyncMessagesDelegate,
    private val conversationRepository: ConversationRepository,
) {

    private var conversationId: String? = null
    /**
     * Makes repeat connect calls no-ops; only connect sets it and only disconnect clears it.
     */
    private var connected = false
    /**
     * The sync delegate and every launch here run in this scope, so cancelling it in disconnect
     * stops pending emits and repository calls together.
     */
    private val scope = CoroutineScope(ioDispatcher)

    private val socketListener = object : WebSocketClient.StateListener {
        override fun onStateChanged(state: WebSocketClient.ConnectionState) {
            when (state) {
                WebSocketClient.ConnectionState.CLOSE -> {
                    // A socket closing while the owner is below STARTED starts nothing, so
                    // fallback sync happens only while the owner is at least started.
                    if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        startSync(SyncMessagesDelegate.SyncMode.DEGRADED)
                    }
                }

                // connect never subscribes by itself; subscribing waits for this OPEN state.
                WebSocketClient.ConnectionState.OPEN -> subscribe()
                else -> {}
            }
        }
    }

    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            // Only stop is handled, so sync restarts only through a later socket state change or
            // subscription callback.
            Lifecycle.Event.ON_STOP -> syncMessagesDelegate.stop()
            else -> {}
        }
    }

    private val mutableState = MutableStateFlow(WebsocketState())
    val state = mutableState.asStateFlow()

    /**
     * These flows have no replay or buffer, so emit suspends until every current collector takes
     * the value and drops it when none is collecting; that is why each emit runs in a launched
     * coroutine.
     */
    private val assigneeRemoved = MutableSharedFlow<String>()
    val assigneeRemovedFlow = assigneeRemoved.asSharedFlow()

    private val assigneesChanged = MutableSharedFlow<List<String>>()
    val assigneesChangedFlow = assigneesChanged.asSharedFlow()


    private val messageEvents = MutableSharedFlow<ConversationEvent>()
    val messageEventsFlow = messageEvents.asSharedFlow()

    private fun onMessagesRead(ids: List<String>, readBy: FromTo) {
        scope.launch {
            messageEvents.emit(ConversationEvent.MessagesReadEvent(ids, readBy))
        }
    }

    private fun onStatusChanged(status: ConversationStatus) {
        val conversationId = conversationId ?: return
        // The status is stored on every change, but only a resolved status also emits an event.
        mutableState.update { it.copy(conversationStatus = status) }
        if (status.isResolved()) {
            scope.launch {
                messageEvents.emit(ConversationEvent.ConversationResolvedEvent(ConversationId(conversationId)))
            }
        }
    }

    private fun startSync(mode: SyncMessagesDelegate.SyncMode) {
        val conversationId = conversationId ?: return
        // The delegate receives the scope, a lambda that reads the current messages whenever it is
        // called, and a callback for each result.
        syncMessagesDelegate.start(
            scope,
            conversationId,
            mode,
            { state.value.messages },
            {
                // A failure is only reported and leaves the state unchanged.
                it.exceptionOrNull()?.let(ErrorReporter::report)
                it.onSuccess { response ->
                    scope.launch {
                        messageEvents.emit(
                            ConversationEvent.MessagesReceivedEvent(
                                response.messages,
                            ),
                        )
                    }
                    // Contacts, messages and users are replaced wholesale, so messages added by
                    // onMessageCreated that the response lacks disappear.
                    mutableState.update {
                        it.copy(
                            contacts = response.contacts,
                            messages = response.messages,
                            users = response.users,
                        )
                    }
                }
            },
        )
    }

    private fun subscribe() {
        val conversationId = conversationId ?: return
        // The first two callbacks start sync in RTM or DEGRADED mode; the rest hand each pushed
        // event to the matching handler.
        webSocketClient.subscribe(
            conversationId,
            { startSync(SyncMessagesDelegate.SyncMode.RTM) },
            { startSync(SyncMessagesDelegate.SyncMode.DEGRADED) },
            ::onMessageCreated,
            ::onStatusChanged,
            ::onMessageDeleted,
            ::onMessagesRead,
            ::onAssigneesChanged,
            ::onAssigneeRemoved,
        )
    }

    private fun onAssigneeRemoved(userId: String) {
        scope.launch {
            assigneeRemoved.emit(userId)
        }
    }

    private fun onAssigneesChanged(assigneeIds: List<String>) {
        scope.launch {
            // The list is emitted before the checks below, so collectors see every change, even an
            // empty list or one arriving with no conversation id.
            assigneesChanged.emit(assigneeIds)
        }
        val conversationId = conversationId ?: return
        // Only the first id is checked: for ["u2","u3"] with u2 already in users, nothing is
        // loaded even if u3 is missing.
        val assigneeId = assigneeIds.firstOrNull() ?: return
        if (state.value.users.any { it.id == assigneeId }) return
        // Load the assignee's user data when it is not in the state yet.
        scope.launch {
            val result = conversationRepository
                .markAsRead(conversationId, assigneeId)
            result
                .exceptionOrNull()
                ?.let(ErrorReporter::report)
            result.onSuccess { response ->
                mutableState.update {
                    // The user from the response is appended to the users the state holds when the
                    // call completes.
                    it.copy(
                        users = it.users + response.user,
                    )
                }
            }
        }
    }

    private fun onMessageCreated(entity: MessageEntity) {
        // Only non-null external ids are recorded, and the entity is appended even if an equal
        // message is already in the list.
        mutableState.update { state ->
            state.copy(
                receivedMessages = state.receivedMessages + listOfNotNull(entity.externalId),
                messages = state.messages + entity,
            )
        }
    }

    private fun onMessageDeleted(conversationId: String, messageId: String) {
        scope.launch {
            val result = conversationRepository
                .getMessage(conversationId, messageId)
            result
                .exceptionOrNull()
                ?.let(ErrorReporter::report)
            // The message is refetched, so the stored copy is swapped for the server's version
            // instead of being removed outright.
            result.onSuccess { response ->
                mutableState.update { current ->
                    val messages = current.messages.toMutableSet()
                    messages.removeAll { it.id == response.message.id }
                    messages.add(response.message)
                    current.copy(messages = messages.toList())
                }
            }
        }
    }

    fun disconnect() {
        connected = false
        conversationId?.let(webSocketClient::unsubscribe)
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        webSocketClient.removeStateListener(socketListener)
        syncMessagesDelegate.stop()
        // Cancels the scope's job, stopping every coroutine launched from it, including sync work.
        scope.coroutineContext.cancel()
        conversationId = null
        // Resetting the state keeps later collectors from seeing data left over from the previous
        // conversation.
        mutableState.value = WebsocketState()
    }

    fun connect(conversationId: String) {
        if (connected) return
        connected = true
        // The id is set before the listener is added, so an OPEN callback that fires immediately
        // can subscribe.
        this.conversationId = conversationId
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        webSocketClient.addStateListener(socketListener)
    }
}
