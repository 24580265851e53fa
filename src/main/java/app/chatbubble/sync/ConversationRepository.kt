/*
 * Asks the server which conversations have updates and turns the reply into the chat bubble's
 * domain model. The request runs on ioDispatcher, inside the session manager's runSafely, so the
 * caller gets the model wrapped in a Result rather than the raw response.
 */
package app.chatbubble.sync

import app.auth.token.toBearer
import app.auth2.ContactSessionManager
import app.auth2.runSafely
import app.chat2.ChatBubbleContactDomainModel
import app.chat2.ChatBubbleDomainModel
import app.chatbubble.api.ConversationUpdatesApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Fetches the conversations with updates and the unread count that the chat bubble shows.
 */
class ConversationRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val updatesApi: ConversationUpdatesApi,
    private val authenticator: ContactSessionManager,
) {
    /**
     * runSafely hands in the contact's session, and its access token is sent as the bearer value
     * of the Authorization header.
     */
    suspend fun fetchUpdatedConversations(): Result<ChatBubbleDomainModel> = authenticator.runSafely { session ->
        val response = withContext(ioDispatcher) { updatesApi.fetchUpdatedConversations(session.accessToken.toBearer()) }
        // Each active conversation keeps only its id and type. The unread count is copied as it
        // is.
        ChatBubbleDomainModel(
            activeConversations = response.activeConversations.map { ChatBubbleContactDomainModel(it.id, it.type) },
            unreadConversationsCount = response.unreadConversationsCount,
        )
    }
}
