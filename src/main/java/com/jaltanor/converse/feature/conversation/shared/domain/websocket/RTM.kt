/*
 * Keeps one Phoenix socket connection for conversation events, tied to a host lifecycle and shared
 * with listeners of its connection state. After initialize registers the lifecycle observer,
 * ON_START fetches a connect token, builds the socket with join params and connects, while ON_STOP
 * leaves every channel and disconnects. Once the socket opens, the access token is pushed over an
 * auth channel and state becomes OPEN; a socket close sets it back to CLOSE and notifies
 * listeners. Conversation and lobby channels enter a topic-keyed map only after their join is
 * acknowledged, and the injected mutex guards that map, the listener list and state updates.
 */
package com.jaltanor.converse.feature.conversation.shared.domain.websocket

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.api.EndpointUrls
import app.auth2.ContactSessionManager
import app.config.AppInfo
import app.config.AppInfoProvider
import app.config.ConfigDataStore
import app.config2.BuildEnvironment as Environment
import app.logging4.EventLogger
import app.error.ErrorReporter
import text.utf8Length
import org.phoenixframework.Channel
import org.phoenixframework.Socket
import org.phoenixframework.Message as SocketMessage
import com.google.gson.Gson
import com.jaltanor.converse.feature.conversation.shared.data.conversation.ConversationStatus
import com.jaltanor.converse.feature.conversation.shared.data.message.FromTo
import com.jaltanor.converse.feature.conversation.shared.data.message.MessageEntity
import com.jaltanor.converse.feature.conversation.shared.data.message.MessageResponse
import com.jaltanor.converse.feature.conversation.shared.data.websocket.ConversationAssigneeRemovedResponse
import com.jaltanor.converse.feature.conversation.shared.data.websocket.ConversationAssigneesChangedResponse
import com.jaltanor.converse.feature.conversation.shared.data.websocket.ConversationMessageResponse
import com.jaltanor.converse.feature.conversation.shared.data.websocket.ConversationStatusChangedResponse
import com.jaltanor.converse.feature.conversation.shared.data.websocket.MessageDeletedResponse
import com.jaltanor.converse.feature.conversation.shared.data.websocket.MessageReadResponse
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Response

/**
 * Real-Time Messaging (RTM) client for conversation updates.
 *
 * This class manages a WebSocket connection and provides real-time conversation events.
 */
internal class RTM(
    private val authenticator: ContactSessionManager,
    private val gson: Gson,
    private val configDataStore: ConfigDataStore,
    private val logger: EventLogger,
    private val lifecycleOwner: LifecycleOwner,
    private val mainDispatcher: CoroutineDispatcher,
    private val mutex: Mutex,
    ioDispatcher: CoroutineDispatcher,
    configProvider: AppInfoProvider,
) : WebSocketClient {
    /**
     * Pairs a joined channel with the name and extra data written to the log on join and leave;
     * here the name is always the channel topic.
     */
    private data class ChannelWithMetadata(val channel: Channel, val name: String, val metadata: Map<String, Any> = emptyMap())

    /**
     * Token fetches, listener updates and channel removal all run on this scope; only individual
     * jobs are cancelled, never the scope itself.
     */
    private val scope = CoroutineScope(ioDispatcher)
    /**
     * Chosen once at construction from the build environment, so every socket this client creates
     * later targets that same endpoint.
     */
    private val socketUrl =
        when (configProvider.getEnvironment()) {
            Environment.LOCAL -> EndpointUrls.local("ws://10.0.2.2:4000/socket")
            Environment.DEVELOPMENT -> "wss://chat-dev.example/socket"
            Environment.PRODUCTION -> "wss://chat.example/socket"
        }

    /**
     * Null until the connect token arrives and again after closeSocket; subscribe calls made while
     * it is null fail at once through onJoinError.
     */
    private var socket: Socket? = null
    private var authChannel: Channel? = null
    /**
     * connectJob tracks the latest authenticate call and socketJob the pending socket creation;
     * connectIfNeeded refuses to start another socket while socketJob is active.
     */
    private var connectJob: Job? = null
    private var initializeJob: Job? = null
    private var terminateJob: Job? = null
    private var socketJob: Job? = null

    /**
     * Written only on the main dispatcher, right after the lifecycle observer is added or removed.
     */
    private var initialized = false
    /**
     * Foreground and background transitions drive the connection: each start tries to connect and
     * each stop tears the socket and all channels down.
     */
    private val lifecycleObserver =
        LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> connectIfNeeded()
                Lifecycle.Event.ON_STOP -> closeSocket()
                else -> {
                    // do nothing for the other cases
                }
            }
        }

    /**
     * Keys are channel topics, so a second successful join of the same conversation overwrites the
     * entry with the newer channel.
     */
    private val channels = ConcurrentHashMap<String, ChannelWithMetadata>()
    var state: WebSocketClient.ConnectionState = WebSocketClient.ConnectionState.CLOSE
    /**
     * The same list instance is emitted on every change, so collectors hold a live list that later
     * additions and removals also mutate.
     */
    private val callbacks = mutableListOf<WebSocketClient.StateListener>()
    /**
     * Created without replay, so a collector that starts late sees only changes made after it
     * began collecting.
     */
    private val callbacksFlow = MutableSharedFlow<MutableList<WebSocketClient.StateListener>>()
    private val sharedFlow = callbacksFlow.asSharedFlow()

    companion object {
        // Discards all socket log output.
        private val socketLogger: (String) -> Unit = { }

        // Upper bound, in UTF-8 bytes, for the socket connect params.
        private const val MAX_PARAMS_LENGTH = 2048L
    }

    /**
     * Reflects whether initialize has finished registering the lifecycle observer, not whether the
     * socket is currently connected.
     */
    override fun isOpen(): Boolean
        = initialized

    override fun getEvents(): SharedFlow<MutableList<WebSocketClient.StateListener>>
        = sharedFlow

    override fun removeStateListener(callback: WebSocketClient.StateListener) {
        scope.launch {
            mutex.withLock {
                callbacks.remove(callback)
                callbacksFlow.emit(callbacks)
            }
        }
    }

    /**
     * A new listener is told the current state right away while the lock is held; adding the same
     * listener again leaves the list unchanged and reports an error instead.
     */
    override fun addStateListener(callback: WebSocketClient.StateListener) {
        scope.launch {
            mutex.withLock {
                if (!callbacks.contains(callback)) {
                    callbacks.add(callback)
                    callbacksFlow.emit(callbacks)
                    callback.onStateChanged(state)
                } else {
                    ErrorReporter.forTag("RTM")
                        .reportError(IllegalStateException("Trying to add a callback twice"))
                }
            }
        }
    }

    /**
     * Only channels whose join succeeded are in the map, so a conversation still joining or never
     * joined is ignored; the entry is removed once the server confirms the leave.
     */
    override fun unsubscribe(conversationId: String) {
        scope.launch {
            mutex.withLock {
                val conversation = channels["widget:conversations:$conversationId"] ?: return@launch
                leaveChannel(conversation, ::removeChannel)
            }
        }
    }

    override fun subscribeToLobby(
        contactId: String,
        onMessageCreated: (conversationId: String, messageId: String) -> Unit,
        onMessageDeleted: (conversationId: String, messageId: String) -> Unit,
        onStatusChanged: () -> Unit,
        onJoined: () -> Unit,
        onJoinError: () -> Unit,
    ) {
        // Without a socket, before the first connect or after a stop, the caller learns of the
        // failure synchronously and no channel is created.
        val socket = socket ?: run {
            onJoinError()
            return
        }
        socket.channel("widget:conversations:lobby:$contactId").apply {
            on("message_created") {
                val message = decodePayload(it, ConversationMessageResponse::class.java)
                onMessageCreated(message.conversationId, message.messageId)
            }
            on("message_deleted") {
                val message = decodePayload(it, ConversationMessageResponse::class.java)
                onMessageDeleted(message.conversationId, message.messageId)
            }
            // No payload is decoded for status changes here; the callback only signals that
            // something changed.
            on("conversation_status_changed") { onStatusChanged() }

            join()
                .receive("ok") {
                    scope.launch {
                        mutex.withLock {
                            // Launched on the scope rather than written in the reply handler so
                            // the map update happens under the mutex.
                            channels[topic] = ChannelWithMetadata(this@apply, topic)
                            logChannelEvent(channels[topic]!!, MembershipAction.JOIN)
                            onJoined()
                        }
                    }
                }
                .receive("error") {
                    // A join error without a retry_after value is dropped silently here, unlike in
                    // subscribe, which reports it through onJoinError.
                    val retryAfter = parseRetryAfter(it) ?: return@receive
                    // Replaces the socket's reconnect delay with a fixed value: a retry_after of
                    // "1.6" rounds to 2 and gives 2000 ms for every later reconnect.
                    socket.reconnectAfterMs = { retryAfter * 1000 }
                }
        }
    }

    override fun subscribe(
        conversationId: String,
        onJoined: () -> Unit,
        onJoinError: () -> Unit,
        onMessageCreated: (MessageEntity) -> Unit,
        onStatusChanged: (ConversationStatus) -> Unit,
        onMessageDeleted: (conversationId: String, messageId: String) -> Unit,
        onMessagesRead: (messageIds: List<String>, readBy: FromTo) -> Unit,
        onAssigneesChanged: (assignees: List<String>) -> Unit,
        onAssigneeRemoved: (assignee: String) -> Unit,
    ) {
        val socket =
            socket ?: run {
                onJoinError()
                return
            }

        // All event handlers are registered before join is called, so they are in place for any
        // event that follows the join reply.
        val conversation =
            socket
                .channel("widget:conversations:$conversationId")
                .apply {
                    on("message_created") {
                        val message = decodePayload(it, MessageResponse::class.java)
                        onMessageCreated(message.message)
                    }
                    on("conversation_status_changed") {
                        val response =
                            decodePayload(it, ConversationStatusChangedResponse::class.java)
                        onStatusChanged(ConversationStatus(response.status))
                    }
                    on("message_deleted") {
                        val message = decodePayload(it, MessageDeletedResponse::class.java)
                        onMessageDeleted(message.conversationId, message.messageId)
                    }
                    on("messages_read") {
                        val messages = decodePayload(it, MessageReadResponse::class.java)
                        onMessagesRead(messages.messageIds, messages.readBy)
                    }
                    on("conversation_assignees_changed") {
                        val assignees =
                            decodePayload(
                                it,
                                ConversationAssigneesChangedResponse::class.java,
                            )
                        // Only the ids of the assignees reach the caller.
                        onAssigneesChanged(assignees.assignees.map { it.id })
                    }
                    on("conversation_assignee_removed") {
                        val assignee =
                            decodePayload(it, ConversationAssigneeRemovedResponse::class.java)
                        onAssigneeRemoved(assignee.assignee.id)
                    }
                }

        conversation
            .join()
            .receive("ok") {
                scope.launch {
                    mutex.withLock {
                        // The conversation id is stored as metadata so join and leave log entries
                        // carry it.
                        channels[conversation.topic] =
                            ChannelWithMetadata(
                                conversation,
                                conversation.topic,
                                mapOf("conversationId" to conversationId),
                            )
                        logChannelEvent(channels[conversation.topic]!!, MembershipAction.JOIN)
                        onJoined()
                    }
                }
            }
            .receive("error") {
                // A rate-limited join is not reported to the caller; only the socket's reconnect
                // delay changes.
                val retryAfter = parseRetryAfter(it)
                if (retryAfter != null) {
                    socket.reconnectAfterMs = { retryAfter * 1000 }
                } else {
                    onJoinError()
                }
            }
    }

    override fun unsubscribeFromLobby(contactId: String) {
        scope.launch {
            mutex.withLock {
                val lobby = channels["widget:conversations:lobby:$contactId"] ?: return@launch
                leaveChannel(lobby, ::removeChannel)
            }
        }
    }

    override fun initialize() {
        // Checking the running job as well as the flag stops a second call from adding the
        // observer twice while the first is still switching to the main dispatcher.
        if (initialized || initializeJob?.isActive == true) return

        initializeJob =
            scope.launch {
                // Lifecycle observers are added and removed on the main thread, hence the
                // dispatcher switch.
                withContext<Unit>(mainDispatcher) {
                    with(lifecycleOwner) {
                        lifecycle.addObserver(lifecycleObserver)
                    }
                    initialized = true
                }
            }
    }

    override fun terminate() {
        // Skips when initialize never completed or when a previous terminate is still running.
        if (!initialized || terminateJob?.isActive == true) return

        terminateJob =
            scope.launch {
                withContext<Unit>(mainDispatcher) {
                    with(lifecycleOwner) { lifecycle.removeObserver(lifecycleObserver) }
                    initialized = false
                    // The observer is already removed at this point, so a later ON_START cannot
                    // reconnect while the close runs.
                    closeSocket()
                }
            }
    }

    /**
     * Authenticates the user by fetching and setting the access token.
     *
     * @param block Optional block of suspending code to execute after successful authentication.
     */
    private fun authenticate(block: suspend () -> Unit = {}) {
        // Each call replaces the stored job without cancelling the previous one, so cancelJobs can
        // only cancel the most recent authentication.
        connectJob =
            scope.launch {
                val accessToken = authenticator.getAccessToken()

                accessToken.onSuccess {
                    setAccessToken(it.value)
                    // block runs only after a token was obtained and setAccessToken was called;
                    // handleConnected uses it to publish OPEN.
                    block()
                }
                accessToken.onFailure {
                    ErrorReporter.forTag("RTM")
                        .reportError(
                            IllegalStateException(
                                "RTM cannot authenticate due a missing valid access token",
                            ),
                        )
                    // Without a valid token the connection is torn down rather than left open
                    // unauthenticated.
                    closeSocket()
                }
            }
    }

    private fun cancelJobs() {
        connectJob?.cancel()
        connectJob = null
        socketJob?.cancel()
        socketJob = null
    }

    /**
     * Listeners run while the mutex is held, so a listener that calls add or removeStateListener
     * only queues work that waits for this update to finish.
     */
    private suspend fun updateState(newState: WebSocketClient.ConnectionState) {
        mutex.withLock {
            state = newState
            callbacks.forEach { it.onStateChanged(newState) }
        }
    }

    private fun connectIfNeeded() {
        // A connected socket or one still being created blocks a new one, so repeated ON_START
        // events create at most one socket at a time.
        if (socket?.isConnected == true || socketJob?.isActive == true) return

        initSocket { newSocket ->
            socket = newSocket
            newSocket.apply {
                logger = { }
                removeAllCallbacks()
                // Every incoming message passes through handleReply, which re-sends the access
                // token on replies to the phoenix topic.
                onMessage { handleReply(it) }
                onOpen { handleConnected() }
                onClose { handleDisconnected() }
                onError { _, response -> handleConnectionError(toConnectionError(response)) }
                connect()
            }
        }
    }

    private fun closeSocket() {
        // Cancelling socketJob stops a pending token fetch from creating a socket after the close
        // has begun.
        socketJob?.cancel()
        socketJob = null
        scope.launch {
            mutex.withLock {
                // Channels are left before disconnecting; each map entry is removed only once its
                // leave is acknowledged.
                leaveAllChannels()

                authChannel?.leave()
                authChannel = null
                socket?.disconnect()
                socket = null
            }
        }
    }

    private fun initSocket(onSocketCreated: (Socket) -> Unit) {
        socketJob =
            scope.launch {
                authenticator
                    .getRtmConnectToken()
                    .onSuccess { onSocketCreated(createSocket(it.value)) }
                    .onFailure {
                        // A failed token fetch leaves no socket, so state goes to CLOSE and the
                        // next ON_START tries again.
                        updateState(WebSocketClient.ConnectionState.CLOSE)
                        ErrorReporter.forTag("RTM")
                            .reportError(
                                IllegalStateException(
                                    "RTM cannot init the socket due a missing valid access token",
                                ),
                            )
                    }
            }
    }

    private suspend fun createSocket(token: String): Socket {
        // The params are computed once per socket, and the closure returns that same map every
        // time the socket asks for it.
        val params = buildJoinParams(token)
        return Socket(
                url = socketUrl,
                paramsClosure = { params },
            )
            .apply { logger = socketLogger }
    }

    private fun leaveAllChannels() {
        // Iterates a snapshot of the values, so entries removed by leave replies do not change the
        // collection being walked.
        channels.values.toList().forEach { leaveChannel(it, { channel -> removeChannel(channel) }) }
    }

    private fun leaveChannel(entry: ChannelWithMetadata, onLeft: (Channel) -> Unit) {
        // Only an ok reply logs the leave and removes the entry; a leave that never gets an ok
        // reply leaves the channel in the map.
        entry.channel.leave().receive("ok") {
            logChannelEvent(entry, MembershipAction.LEAVE)
            onLeft(entry.channel)
        }
    }

    private fun logChannelEvent(entry: ChannelWithMetadata, action: MembershipAction) {
        logger.info(
            message =
                when (action) {
                    MembershipAction.JOIN -> "Joined ${entry.name}"
                    MembershipAction.LEAVE -> "Left ${entry.name}"
                },
            tag = "RTM",
            data = entry.metadata,
        )
    }

    /**
     * Called when the web socket connection is disconnected.
     */
    private fun handleDisconnected() {
        logger.info(message = "RTM disconnected", tag = "RTM")
        // Cancelling socketJob here lets a later ON_START build a new socket, since
        // connectIfNeeded refuses while that job is active.
        cancelJobs()
        scope.launch { updateState(WebSocketClient.ConnectionState.CLOSE) }
    }

    /**
     * Handles connection errors, closing the socket on authorization failures.
     *
     * @param error The type of WebSocket connection error
     */
    private fun handleConnectionError(error: WebSocketError) {
        // Only 401 and 403 responses close the socket and all channels; every error, including
        // those, is logged as a warning.
        if (error is WebSocketError.Unauthorized || error is WebSocketError.Forbidden) {
            closeSocket()
        }

        ErrorReporter.forTag("RTM").warn("RTM encountered a connection error: %s", error)
    }

    /**
     * Handles socket messages, re-authenticating on replies from the phoenix topic.
     *
     * @param message The message from the Socket
     */
    private fun handleReply(message: SocketMessage) {
        // A reply on the phoenix topic triggers a fresh token fetch and push over the auth
        // channel.
        val isPhoenixTopic = message.topic == "phoenix"
        val isReplyEvent = message.event == Channel.Event.REPLY.value
        if (isPhoenixTopic && isReplyEvent) {
            authenticate()
        }
    }

    private fun handleConnected() {
        logger.info(message = "RTM connected", tag = "RTM")

        // State turns OPEN only after the token fetch succeeds; if it fails the socket is closed
        // and OPEN is never published.
        authenticate { updateState(WebSocketClient.ConnectionState.OPEN) }
    }

    private fun removeChannel(channel: Channel) {
        scope.launch {
            mutex.withLock {
                // Launched separately because leave replies arrive outside the lock; when
                // unsubscribe holds the mutex, this removal waits until it is released.
                channels.remove(channel.topic)
            }
        }
    }

    private fun parseRetryAfter(message: SocketMessage): Long? {
        // retry_after is read only as a string; a numeric value or text that does not parse yields
        // null.
        val secondsDoubleString = message.payload["retry_after"] as? String
        val secondsDouble = secondsDoubleString?.toDoubleOrNull()
        // Rounds to the nearest whole second, so "2.5" becomes 3.
        return secondsDouble?.roundToLong()
    }

    private enum class MembershipAction { JOIN, LEAVE }

    private fun setAccessToken(token: String?) {
        // The auth channel is created and joined on first use and reused afterwards until
        // closeSocket clears it.
        val channel = authChannel ?: socket?.channel("widget:auth")?.apply {
            join()
        }
        authChannel = channel

        // With no socket there is no channel and nothing is sent; if the join has not completed
        // yet, this call sends no token and the next authenticate tries again.
        val isJoined = channel?.isJoined ?: return
        if (!isJoined) return

        authChannel?.push(
            event = "set_access_token",
            payload = mapOf("access_token" to token),
        )
    }

    /**
     * The inner payload map is serialized back to JSON and parsed into the requested class,
     * turning the socket's untyped map into a typed response.
     */
    private fun <T> decodePayload(message: SocketMessage, type: Class<T>): T = gson.fromJson(gson.toJson(message.payload["payload"]), type)

    private fun toConnectionError(response: Response?): WebSocketError {
        // A missing response maps to Unknown, because the nullable status then matches none of the
        // branches.
        val status = response?.code
        return when {
            status == 401 -> WebSocketError.Unauthorized
            status == 403 -> WebSocketError.Forbidden
            status in 500..599 -> WebSocketError.ServerError
            else -> WebSocketError.Unknown
        }
    }

    private suspend fun buildJoinParams(token: String): Map<String, String> {
        val deviceId = configDataStore.getDeviceId() ?: ""
        val info =
            mapOf(
                "app-id" to AppInfo.appId,
                "platform" to "android",
                "version" to AppInfo.appVersion,
                "device-id" to deviceId,
                "language" to Locale.getDefault().toString(),
            )
        // The token pair is placed in the set first and is never size-checked, so it is always
        // part of the params.
        val tokenPair = "token" to token
        val allPairs =
            mutableSetOf(tokenPair).apply {
                // Adds a param only while the estimated size stays within the limit.
                info.forEach {
                    // The estimate adds the current pair count, the bytes of the set printed as
                    // pairs, and the candidate key=value: for token "abc" that is 1 + 12 for
                    // "(token, abc)", and platform=android adds 8 + 1 + 7, giving 29 ≤ 2048, so it
                    // is kept. Pairs are checked in map order, and one that does not fit is
                    // skipped while later, smaller ones may still be added.
                    if ((size + joinToString().utf8Length() + it.key.utf8Length() + "=".utf8Length() + it.value.utf8Length()) <= MAX_PARAMS_LENGTH) {
                        add(it.key to it.value)
                    }
                }
            }

        // Turning the set into a map keeps one value per key for the connect params.
        return allPairs.toMap()
    }
}
