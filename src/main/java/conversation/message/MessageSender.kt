/*
 * MessageSender keeps outgoing chat messages in a local queue and sends them one at a time through
 * the conversation repository, reporting each outcome to a MessageCallback. bind must run first,
 * because it sets the callback that every later step uses. A send stores the message, then
 * processMessage takes the first queued message, uploads its images and either posts it into the
 * known conversation or creates a new support or peer-to-peer conversation. Each success removes
 * the message and loops to the next one. Each failure is reported and handed to the callback, and
 * the message stays queued for resend.
 */
package conversation.message

import app.chat.ImageUploadRepository
import app.chat.MessageRepository
import app.config.AppInfoProvider
import app.conversation.data.ConversationRepository
import app.error.ErrorReporter
import app.messagequeue.MessageQueueParams
import com.jaltanor.converse.feature.conversation.shared.data.conversation.CreateConversationResponse
import com.jaltanor.converse.feature.conversation.shared.data.message.MessageAttachment
import com.jaltanor.converse.feature.conversation.shared.data.message.MessageEntity
import com.jaltanor.converse.feature.conversation.shared.data.p2p.ConversationGrant
import conversation.ConversationFlow
import conversation.ConversationId
import conversation.ConversationRequest
import java.io.File

class MessageSender(
    private val imageRepository: ImageUploadRepository,
    private val conversationRepository: ConversationRepository,
    private val messageQueueRepository: MessageRepository,
    private val configProvider: AppInfoProvider,
) {
    /**
     * Set only by bind; calling sendMessage or resend before bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callback: MessageCallback

    suspend fun bind(
        conversationId: String?,
        callback: MessageCallback,
    ) {
        this.callback = callback
        // A known id loads its queued messages for the callback. A null id instead asks the
        // repository to delete the conversation messages stored under a null id.
        conversationId?.let { loadMessages(it) } ?: syncQueue()
    }

    suspend fun sendMessage(
        message: MessageEntity,
        options: MessageQueueParams,
    ) {
        // The message is processed even when storing it fails, so whatever is already first in the
        // queue may still be sent.
        enqueueMessage(message)
        processMessage(options)
    }

    suspend fun resend(options: MessageQueueParams) {
        // Skips enqueueing and retries whatever message is currently first for
        // options.conversationId.
        processMessage(options)
    }

    private suspend fun enqueueMessage(message: MessageEntity) {
        messageQueueRepository
            .replaceMessage(message)
            .onFailure {
                ErrorReporter.report(it)
                callback.onMessageFailed(message)
            }
    }

    private suspend fun dispatchMessage(
        message: MessageEntity,
        uploadedAttachments: List<MessageAttachment>?,
        options: MessageQueueParams,
    ): Result<CreateConversationResponse> =
        when (val flowType = options.flowType) {
            is ConversationFlow.PeerToPeerFlow -> message.sendP2PRequest(flowType.conversationGrant)
            // Both flow types are covered here; the peer-to-peer branch drops uploadedAttachments.
            ConversationFlow.SupportFlow -> sendSupportMessage(message, uploadedAttachments, options)
        }

    // Peer-to-peer requests carry no attachments.
    private suspend fun MessageEntity.sendP2PRequest(grant: ConversationGrant): Result<CreateConversationResponse> =
        conversationRepository.createPurchaseConversation(
            conversationRequest =
                ConversationRequest.PeerToPeerRequest(
                    conversationGrant = grant,
                    idempotencyKey = idempotencyKey,
                    externalId = externalId,
                    body = body,
                    countryCode = configProvider.getSessionInfo(),
                ),
        )

    /**
     * Only this request carries the host, previous-conversation, path and language metadata from
     * options; pathId is unwrapped to its raw value.
     */
    private suspend fun sendSupportMessage(
        message: MessageEntity,
        uploadedAttachments: List<MessageAttachment>?,
        options: MessageQueueParams,
    ) = conversationRepository.createSupportConversation(
        conversationRequest =
            ConversationRequest.SupportRequest(
                idempotencyKey = message.idempotencyKey,
                externalId = message.externalId,
                body = message.body,
                attachments = uploadedAttachments,
                countryCode = configProvider.getSessionInfo(),
                hostAppMetadata = options.hostAppMetadata,
                previousConversationMetadata = options.previousConversationMetadata,
                pathId = options.pathId?.value,
                selectedLanguage = options.selectedLanguage,
            ),
    )

    private suspend fun syncQueue() {
        messageQueueRepository
            .deleteConversationMessages(null)
            .onFailure { ErrorReporter.report(it) }
    }

    private suspend fun loadMessages(conversationId: String) {
        messageQueueRepository
            .getConversationMessages(conversationId)
            .onSuccess {
                callback.onMessagesLoaded(ConversationId(conversationId), it)
            }.onFailure { ErrorReporter.report(it) }
    }

    // Sends the first queued message; a successful send re-enters this to continue with the next one.
    private suspend fun processMessage(options: MessageQueueParams) {
        val conversationId = options.conversationId
        // An empty queue or a failed read ends the sending chain without notifying the callback.
        val message = findFirstMessage(conversationId) ?: return
        // A null attachment list stays null, while a non-null list may come back empty if every
        // upload is skipped. A failed upload fails the message, which stays first in line for resend.
        val uploadedAttachments = message.attachments?.let {
            // The return leaves processMessage, so nothing is sent when any upload fails.
            uploadAttachments(it) ?: return callback.onMessageFailed(message)
        }
        // A known conversation gets a plain message send, and no id means the first message must
        // create the conversation.
        conversationId?.let {
            sendMessageRequest(it, message, uploadedAttachments, options)
        } ?: createConversationAndSend(message, uploadedAttachments, options)
    }

    private suspend fun uploadAttachments(attachments: List<MessageAttachment>): List<MessageAttachment>? {
        val uploadedAttachments = mutableListOf<MessageAttachment>()
        for (attachment in attachments) {
            // An attachment missing either local path is skipped rather than failing. For example,
            // three attachments with one lacking a thumb yield two uploaded attachments.
            val largePath = attachment.localLarge ?: continue
            val smallPath = attachment.localThumb ?: continue

            imageRepository
                .uploadImages(largePath, smallPath)
                .onSuccess { response ->
                    val uploaded =
                        MessageAttachment.ofAttachments(
                            thumb = response.attachments.thumb,
                            large = response.attachments.large,
                        )
                    uploadedAttachments.add(uploaded)
                }.onFailure {
                    ErrorReporter.report(it)
                    // This return is non-local from the inline lambda, so it exits
                    // uploadAttachments and discards the attachments uploaded so far.
                    return null
                }
        }
        return uploadedAttachments
    }

    /**
     * Takes the first entry of the repository's list for this id, which is null for an unknown
     * conversation.
     */
    private suspend fun findFirstMessage(conversationId: String?): MessageEntity? =
        messageQueueRepository
            .getConversationMessages(conversationId)
            .onFailure { ErrorReporter.report(it) }
            .getOrNull()
            ?.firstOrNull()

    private suspend fun sendMessageRequest(
        conversationId: String,
        message: MessageEntity,
        uploadedAttachments: List<MessageAttachment>?,
        options: MessageQueueParams,
    ) {
        conversationRepository
            .sendMessage(
                idempotencyKey = message.idempotencyKey!!,
                externalId = message.externalId,
                conversationId = conversationId,
                body = message.body,
                attachments = uploadedAttachments,
            ).onSuccess { response ->
                callback.onMessageSent(response.message)
                // Removal runs before recursing, otherwise findFirstMessage would return this same
                // message again and resend it.
                removeMessage(message)
                processMessage(options)
            }.onFailure {
                ErrorReporter.report(it)
                callback.onMessageFailed(message)
            }
    }

    private suspend fun createConversationAndSend(
        message: MessageEntity,
        uploadedAttachments: List<MessageAttachment>?,
        options: MessageQueueParams,
    ) {
        dispatchMessage(message, uploadedAttachments, options)
            .onSuccess { response ->
                callback.onConversationCreated(response.conversation, response.message)
                removeMessage(message)
                // Passes the new conversation id to the repository's string overload of
                // deleteMessage, with any failure only reported.
                deleteConversation(response.conversation.id)
                // The copied options carry the new id, so the next queued message goes through
                // sendMessageRequest instead of creating another conversation.
                processMessage(
                    options.copy(conversationId = response.conversation.id),
                )
            }.onFailure {
                ErrorReporter.report(it)
                callback.onMessageFailed(message)
            }
    }

    /**
     * The result of File.delete is ignored, so a file that cannot be removed stays on disk while
     * the queue entry is still deleted.
     */
    private suspend fun removeMessage(message: MessageEntity) {
        // Local files are deleted only after the message is sent, so a failed send can upload
        // them again.
        message.attachments?.forEach { attachment ->
            listOfNotNull(attachment.localLarge, attachment.localThumb).forEach { File(it).delete() }
        }
        messageQueueRepository
            .deleteMessage(message)
            .onFailure { ErrorReporter.report(it) }
    }

    /**
     * Failures are only reported; the caller continues sending regardless.
     */
    private suspend fun deleteConversation(conversationId: String) {
        messageQueueRepository
            .deleteMessage(conversationId)
            .onFailure { ErrorReporter.report(it) }
    }
}
