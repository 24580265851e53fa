/*
 * Fetches one conversation through the repository and publishes the outcome in two ways: a state
 * flow that goes from Loading to Success or Error, and a one-shot event with the conversation id
 * and resolved flag. fetchConversation drives it. On success, buildState emits the event and then
 * sets Success. On failure, handleError reports the error and sets Error. reset puts the state
 * back to Loading.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate

import app.conversation.data.ConversationRepository
import com.jaltanor.converse.feature.conversation.shared.data.conversation.GetConversationResponse
import conversation.ConversationId
import app.error.ErrorReporter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ConversationFetchDelegate(private val conversationRepository: ConversationRepository) {
    private val mutableState: MutableStateFlow<ConversationState> =
        MutableStateFlow(ConversationState.Loading)
    val state = mutableState.asStateFlow()

    /**
     * Has no replay or buffer, so emit suspends until current collectors take the event, and a
     * collector that subscribes later never sees it.
     */
    private val mutableEvents: MutableSharedFlow<ConversationFetchedEvent> = MutableSharedFlow()
    val events: SharedFlow<ConversationFetchedEvent> = mutableEvents.asSharedFlow()

    private suspend fun emitConversationFetched(conversation: GetConversationResponse) {
        mutableEvents.emit(
            ConversationFetchedEvent(
                conversationId = ConversationId(conversation.conversation.id),
                isResolved = conversation.conversation.isResolved()
            )
        )
    }

    private fun handleError(e: Throwable) {
        ErrorReporter.report(e)
        mutableState.update { ConversationState.Error }
    }

    private suspend fun buildState(response: GetConversationResponse) {
        // The event goes out before the state changes, so event collectors receive it while state
        // still holds the previous value, usually Loading.
        emitConversationFetched(response)

        mutableState.update {
            ConversationState.Success(
                conversation = response.conversation,
                contacts = response.contacts.associateBy { it.id },
                users = response.users.associateBy { it.id },
                assignees = response.conversation.assignees.map { it.id }
            )
        }
    }

    suspend fun fetchConversation(conversationId: String) {
        conversationRepository
            .getConversation(conversationId)
            .onSuccess { buildState(it) }
            .onFailure { handleError(it) }
    }

    fun reset() {
        mutableState.value = ConversationState.Loading
    }
}
