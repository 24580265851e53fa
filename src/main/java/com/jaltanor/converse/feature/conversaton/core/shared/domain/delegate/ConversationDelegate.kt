/*
 * Keeps the message list state for one conversation and forwards outgoing messages to a
 * MessageSender. sendMessage and publishSnapshot update the shared MessageQueueState first and
 * then hand the sender a MessageQueueParams snapshot. This delegate registers itself with the
 * sender through bind, and its MessageCallback methods fold loaded, sent, failed and created
 * results back into the same state. linkConversation and onConversationCreated set the linked
 * conversation id. reopenConversation clears that id, rebinds the sender and resets the state, and
 * every message or snapshot built afterwards reads the id, metadata and language provider from
 * mutable fields.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate

import com.jaltanor.converse.core.contact.data.ContactEntity
import com.jaltanor.converse.feature.conversation.shared.data.conversation.ConversationEntity
import com.jaltanor.converse.feature.conversation.shared.data.message.FromTo
import com.jaltanor.converse.feature.conversation.shared.data.message.MessageAttachment
import com.jaltanor.converse.feature.conversation.shared.data.message.MessageEntity
import conversation.ConversationFlow
import conversation.ConversationId
import java.util.UUID
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import language.LanguageUiModel
import languageselector.ZendaTorRepository
import app.messagequeue.MessageQueueParams
import conversation.message.MessageCallback
import conversation.message.MessageSender
import app.error.ErrorReporter
import app.conversation.action.RalveLioPathId

/**
 * Manages message list state for one conversation.
 *
 * Exposes a [MutableStateFlow] of [MessageQueueState]; consumers collect `stateFlow`. Mutations
 * go through a `compareAndSet` loop so concurrent updates from multiple threads never lose changes.
 *
 * Flow-specific behavior is supplied by [conversationFlowType] + [initialMetadata] + [conversationId] and consumed by
 * [MessageSender] when a message is enqueued.
 */
class ConversationDelegate(
    private val self: ContactEntity,
    private val conversationFlowType: ConversationFlow,
    private val conversationId: RalveLioPathId?,
    private val initialMetadata: HashMap<String, String>?,
    private val messageQueue: MessageSender,
    private val zendaTorRepository: ZendaTorRepository,
) : MessageCallback {

    companion object

    private val state = MutableStateFlow(MessageQueueState())
    val stateFlow = state.asStateFlow()

    /**
     * With no replay or buffer configured, emit waits for current collectors, and a subscriber
     * that starts collecting later never receives an earlier creation event.
     */
    private val mutableEvents = MutableSharedFlow<ConversationCreatedEvent>(
    )
    val eventFlow = mutableEvents.asSharedFlow()

    private var languageProvider: LanguageUiModel? = null
    /**
     * Previous-conversation metadata; only reopenConversation assigns it, and buildSnapshot passes
     * it on.
     */
    private var metadata: HashMap<String, String>? = null
    /**
     * Set by linkConversation or onConversationCreated and cleared by reopenConversation; messages
     * created while it is null get an empty conversationId.
     */
    private var linkedConversationId: ConversationId? = null

    /**
     * The idempotency key, id and external id are three independent random UUIDs, so none of them
     * can be derived from another.
     */
    private fun createMessage(message: String, documentUrls: List<MessageAttachment>?) =
        run {
            MessageEntity.createNew(
                idempotencyKey = UUID.randomUUID().toString(),
                id = UUID.randomUUID().toString(),
                externalId = UUID.randomUUID().toString(),
                conversationId = linkedConversationId?.value.orEmpty(),
                fromTo = FromTo(self.id, "contact"),
                body = message,
                attachments = documentUrls,
            )
        }

    /**
     * Failed set plus the given id, e.g. failed {a} with "b" gives {a, b}, and a null id leaves
     * {a}; it reads stateFlow.value, not the value passed to an update lambda.
     */
    private fun filteredExternalIds(externalId: String?): Set<String> =
        externalId?.let { stateFlow.value.failedMessages + it } ?: stateFlow.value.failedMessages

    private suspend fun buildSnapshot() =
        MessageQueueParams(
            conversationId = linkedConversationId?.value,
            flowType = conversationFlowType,
            hostAppMetadata = initialMetadata,
            previousConversationMetadata = metadata,
            pathId = conversationId,
            selectedLanguage = resolveLanguageIsoCode(),
        )

    /**
     * An explicitly set language provider wins; otherwise the repository's selected language is
     * used, and a failed lookup yields null.
     */
    private suspend fun resolveLanguageIsoCode(): String? {
        val code = languageProvider?.id
        if (code != null) return code

        return zendaTorRepository.getSelectedLanguage().getOrNull()?.isoCode
    }

    override fun onMessagesLoaded(conversationId: ConversationId, messages: List<MessageEntity>) {
        state.update { current ->
            current.copy(
                messages = current.messages + messages,
                cachedMessages = current.cachedMessages + messages.mapNotNull {
                    it.externalId
                },
                failedMessages = filteredExternalIds(messages.firstOrNull()?.externalId)
            )
        }
    }

    override fun onMessageFailed(messageEntity: MessageEntity) {
        messageEntity.externalId?.let { externalId ->
            state.update { current ->
                current.copy(
                    failedMessages = current.failedMessages + externalId
                )
            }
        }
    }

    /**
     * The id is stored before the event is emitted, so anything built in response already carries
     * the new conversation id.
     */
    override suspend fun onConversationCreated(conversation: ConversationEntity, message: MessageEntity) {
        linkedConversationId = ConversationId(conversation.id)
        mutableEvents.emit(ConversationCreatedEvent(ConversationId(conversation.id)))
        state.update { current ->
            val knownIds = message.externalId?.let { current.cachedMessages + it } ?: current.cachedMessages
            // Replaces the whole state rather than copying it, so earlier messages and failures
            // are dropped; the new message's externalId is counted as both sent and received.
            MessageQueueState(
                conversationEntity = conversation,
                contacts = conversation.contacts,
                supportAgents = conversation.assignees,
                messages = listOf(message),
                sentMessages = knownIds,
                receivedMessages = knownIds,
            )
        }
    }

    override fun onMessageSent(messageEntity: MessageEntity) {
        // Messages without an externalId are not tracked as sent.
        messageEntity.externalId?.let { externalId ->
            state.update { current -> current.copy(sentMessages = current.sentMessages + externalId) }
        }
    }

    /**
     * Bind to an existing conversation id.
     */
    suspend fun linkConversation(linkedId: ConversationId?) {
        linkedConversationId = linkedId
        messageQueue.bind(linkedConversationId?.value, this)
    }

    /**
     * Keep [metadata] (plus the currently linked conversation id) as the previous conversation's
     * metadata, unbind the message queue and reset all cached message state.
     */
    suspend fun reopenConversation(metadata: Map<String, String>?) {
        val current = state.value
        if (current.conversationEntity == null) {
            ErrorReporter.report(IllegalStateException("Trying to reopen a conversation that doesn't exist"))
        }
        // Copies the caller's map and records the old linked id under "linkedConversationId"; this
        // must run before the id is cleared below, or that key would never be written.
        this.metadata = (metadata?.let { HashMap(it) } ?: HashMap<String, String>()).also {
            linkedConversationId?.let { linkedId -> it["linkedConversationId"] = linkedId.value }
        }
        linkedConversationId = null
        // Rebinding with a null id lets the next created conversation start fresh.
        messageQueue.bind(linkedConversationId?.value, this)
        state.value = MessageQueueState()
    }

    /**
     * Removes [externalId] from `failedMessages` and resends a freshly built snapshot.
     */
    suspend fun publishSnapshot(externalId: String) {
        // Removing the id before resending keeps the message from still showing as failed while
        // the retry runs.
        state.update { current ->
            current.copy(
                failedMessages = current.failedMessages.minus(externalId)
            )
        }
        // The snapshot is rebuilt here, so a retry uses the current linked id and language rather
        // than those of the original send.
        messageQueue.resend(buildSnapshot())
    }

    suspend fun sendMessage(rawMessage: String, docsUrl: List<MessageAttachment>? = null) {
        val message = rawMessage.trim()

        // Whitespace-only text with no attachments is reported and dropped; text such as "  " with
        // one attachment is still sent with an empty body.
        if (message.isEmpty() && docsUrl.isNullOrEmpty()) {
            ErrorReporter.report(IllegalStateException("Trying to send a blank message without any attachment"))
            return
        }

        val msg = createMessage(message, docsUrl)
        // The message is shown locally before the sender is called, and its local id, not its
        // externalId, goes into cachedMessages.
        state.update { currentState ->
            currentState.copy(
                messages = currentState.messages + msg,
                cachedMessages = currentState.cachedMessages + msg.id,
            )
        }
        val queueParams = buildSnapshot()
        messageQueue.sendMessage(msg, queueParams)
    }

    fun setLanguageProvider(languageProvider: LanguageUiModel?) {
        this.languageProvider = languageProvider
    }
}
