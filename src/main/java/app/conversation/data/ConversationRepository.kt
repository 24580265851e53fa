/*
 * Wraps each call to the conversation API in authenticator.runSafely and passes the session's
 * access token to the API as a bearer token. The block's value comes back as a Result, as the
 * declared return types of getMessages and countOpenConversations show. The creation methods build
 * a metadata map and a Message from the request before posting it. The read methods pass their
 * identifiers straight through to the API. No state is held besides the two constructor
 * dependencies, so the methods can be called in any order.
 */
package app.conversation.data

import app.auth.token.toBearer
import app.auth2.ContactSessionManager
import app.auth2.runSafely
import com.jaltanor.converse.feature.conversation.shared.data.conversation.ConversationType
import com.jaltanor.converse.feature.conversation.shared.data.conversation.CreateConversationRequest
import com.jaltanor.converse.feature.conversation.shared.data.message.Message
import com.jaltanor.converse.feature.conversation.shared.data.message.GetMessagesResponse
import com.jaltanor.converse.feature.conversation.shared.data.message.MessageAttachment
import com.jaltanor.converse.feature.conversation.shared.data.message.PostMessagesSyncRequestParams
import com.jaltanor.converse.feature.conversation.shared.data.message.SeenMessage
import com.jaltanor.converse.feature.conversation.shared.data.message.SendMessageRequest
import conversation.ConversationRequest
import conversation.api.ConversationApi

class ConversationRepository internal constructor(
    private val conversationApi: ConversationApi,
    private val authenticator: ContactSessionManager,
) {

    /**
     * Builds metadata in order of precedence. Previous conversation metadata goes in first, and
     * host app metadata is added over it with putAll, so a shared key takes the host value.
     * Country code, path id and selected language only fill keys that are still absent. For
     * example, if host metadata already holds countryCode "DE" and the request's country has
     * alpha2 "FR", the map keeps "DE", while the top-level countryCode field still sends "FR".
     */
    internal suspend fun createSupportConversation(conversationRequest: ConversationRequest.SupportRequest) =
        authenticator.runSafely {
            // LinkedHashMap keeps the entries in the order they were added.
            val hostAppMetadata: MutableMap<String, String> = LinkedHashMap()
            conversationRequest.previousConversationMetadata?.let {
                hostAppMetadata.putAll(it)
            }
            conversationRequest.hostAppMetadata?.let {
                hostAppMetadata.putAll(it)
            }
            conversationRequest.countryCode?.let {
                if (hostAppMetadata.containsKey("countryCode").not()) {
                    hostAppMetadata["countryCode"] = it.alpha2
                }
            }
            conversationRequest.pathId?.let {
                if (hostAppMetadata.containsKey("ralveLioPathId").not()) {
                    hostAppMetadata["ralveLioPathId"] = it
                }
            }
            conversationRequest.selectedLanguage?.let {
                if (hostAppMetadata.containsKey("preferredSupportLanguageCode").not()){
                    hostAppMetadata["preferredSupportLanguageCode"] = it
                }
            }
            // The idempotency key and external id are force-unwrapped, so a null one throws
            // NullPointerException inside the block. A null or empty body is sent as null, and an
            // empty metadata map is sent as null.
            conversationApi.createConversation(
                token = it.accessToken.toBearer(),
                idempotencyKey = conversationRequest.idempotencyKey!!,
                request = CreateConversationRequest(
                    message = Message(
                        externalId = conversationRequest.externalId!!,
                        body = conversationRequest.body.takeIf { !it.isNullOrEmpty() },
                        attachments = conversationRequest.attachments
                    ),
                    countryCode = conversationRequest.countryCode?.alpha2,
                    metadata = hostAppMetadata.takeIf { it.isNotEmpty() }
                )
            )
        }

    /**
     * Unlike the support path, countryCode here is written unconditionally, and purchaseId is
     * always set from the grant's referenceId. The metadata map is therefore never empty, so its
     * takeIf always passes. No attachments are ever sent.
     */
    internal suspend fun createPurchaseConversation(conversationRequest: ConversationRequest.PeerToPeerRequest) =
        authenticator.runSafely {
            val hostAppMetadata: MutableMap<String, String> = LinkedHashMap()
            conversationRequest.countryCode?.let {
                hostAppMetadata["countryCode"] = it.alpha2
            }
            hostAppMetadata["purchaseId"] =
                conversationRequest.conversationGrant.referenceId

            conversationApi.createConversation(
                token = it.accessToken.toBearer(),
                idempotencyKey = conversationRequest.idempotencyKey!!,
                request = CreateConversationRequest(
                    conversationGrantId = conversationRequest.conversationGrant.id,
                    message = Message(
                        externalId = conversationRequest.externalId!!,
                        body = conversationRequest.body.takeIf { !it.isNullOrEmpty() },
                        attachments = null,
                    ),
                    countryCode = conversationRequest.countryCode?.alpha2,
                    metadata = hostAppMetadata.takeIf { it.isNotEmpty() }
                )
            )
        }

    internal suspend fun getConversation(conversationId: String) = authenticator.runSafely {
        conversationApi.getConversation(
            token = it.accessToken.toBearer(),
            conversationId = conversationId
        )
    }

    /**
     * Requests both support and peer-to-peer conversations in one call.
     */
    internal suspend fun getConversations2() = authenticator.runSafely {
        conversationApi.getConversations(
            token = it.accessToken.toBearer(),
            types = listOf(
                ConversationType.SUPPORT.value,
                ConversationType.PEER2PEER.value,
            )
        )
    }

    internal suspend fun getMessage(conversationId: String, messageId: String) =
        authenticator.runSafely {
            conversationApi.getMessage(
                token = it.accessToken.toBearer(),
                conversationId = conversationId,
                messageId = messageId
            )
        }

    internal suspend fun getMessages(
        conversationId: String,
        beforeId: String?,
        afterId: String?,
    ): Result<GetMessagesResponse> {
        // This check runs before runSafely, so passing both cursors throws
        // IllegalArgumentException to the caller instead of returning a failed Result. Passing
        // neither cursor is allowed.
        require(beforeId == null || afterId == null) { "Cannot pass both beforeId and afterId as the same time" }

        return authenticator.runSafely {
            conversationApi.getMessages(
                token = it.accessToken.toBearer(),
                conversationId = conversationId,
                beforeId = beforeId,
                afterId = afterId,
            )
        }
    }

    /**
     * Counts only support conversations whose isOpen() is true. For example, three support
     * conversations with two open yield 2.
     */
    suspend fun countOpenConversations(): Result<Int> = authenticator.runSafely {
        val apiResponse = conversationApi.getConversations(
            token = it.accessToken.toBearer(),
            types = listOf(ConversationType.SUPPORT.value)
        )
        return@runSafely apiResponse.conversations.count { conversationResponse ->
            conversationResponse.isOpen()
        }
    }

    /**
     * Returns the raw API response for support conversations only.
     */
    internal suspend fun getSupportConversations() = authenticator.runSafely {
        val apiResponse = conversationApi.getConversations(
            token = it.accessToken.toBearer(),
            types = listOf(
                ConversationType.SUPPORT.value,
            )
        )
        return@runSafely apiResponse
    }

    /**
     * Sends a getUser request for the given external user id within the conversation.
     */
    internal suspend fun markAsRead(conversationId: String, externalUserId: String) =
        authenticator.runSafely {
            conversationApi.getUser(
                token = it.accessToken.toBearer(),
                conversationId = conversationId,
                userId = externalUserId
            )
        }

    /**
     * conversationId and externalId are nullable parameters but are force-unwrapped, so null
     * throws inside the block. An empty body and an empty attachment list are both sent as null.
     */
    internal suspend fun sendMessage(
        conversationId: String?,
        externalId: String?,
        idempotencyKey: String,
        body: String?,
        attachments: List<MessageAttachment>?,
    ) = authenticator.runSafely {
        conversationApi.sendMessage(
            token = it.accessToken.toBearer(),
            conversationId = conversationId!!,
            idempotencyKey = idempotencyKey,
            request = SendMessageRequest(
                message = Message(
                    externalId = externalId!!,
                    body = body.takeIf { !it.isNullOrEmpty() },
                    attachments = attachments?.takeIf { it.isNotEmpty() }
                )
            )
        )
    }

    /**
     * Wraps the seen-message list in the sync request body unchanged.
     */
    internal suspend fun syncMessages(
        conversationId: String,
        messageIds: List<SeenMessage>
    ) = authenticator.runSafely {
        conversationApi.syncMessages(
            token = it.accessToken.toBearer(),
            conversationId = conversationId,
            request = PostMessagesSyncRequestParams(messageIds)
        )
    }

    private companion object
}
