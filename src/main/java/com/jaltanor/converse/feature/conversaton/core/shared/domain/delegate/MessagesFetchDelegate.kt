/*
 * Loads messages of a conversation page by page, based on a position in the already loaded list.
 * loadMoreIfNeeded checks that position, and when it is near the end and no request is running,
 * fetches messages after the last loaded id. Each page is sent as a snapshot event and also
 * replaces the Success state. An empty page stops further paging. isFetching and hasMoreMessages
 * persist between calls and are restored by reset.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate

import app.conversation.data.ConversationRepository
import app.chat.message.MessageData
import com.jaltanor.converse.feature.conversation.shared.data.message.GetMessagesResponse
import app.error.ErrorReporter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MessagesFetchDelegate(private val conversationRepository: ConversationRepository) {
    private val mutableState = MutableStateFlow<MessagesState>(MessagesState.Success())
    val state = mutableState.asStateFlow()
    private val mutableEvents = MutableSharedFlow<DelegateSnapshotEvent>()
    val events = mutableEvents.asSharedFlow()
    /**
     * Blocks overlapping requests: it is set before each request and cleared on both success and
     * failure.
     */
    private var isFetching = false
    private var hasMoreMessages = true

    private companion object

    private fun handleError(e: Throwable) {
        isFetching = false
        mutableState.update { MessagesState.Error }
        ErrorReporter.report(e)
    }

    private suspend fun fetchMessages(lastMessageId: String?, conversationId: String) {
        isFetching = true
        mutableState.update { MessagesState.Loading }
        conversationRepository
            .getMessages(conversationId, lastMessageId, null)
            .onSuccess {
                onMessagesFetched(it)
            }.onFailure {
                handleError(it)
            }
    }

    private suspend fun emitMessages(response: GetMessagesResponse) {
        mutableEvents.emit(DelegateSnapshotEvent(messages = response.messages))
    }

    private fun updateState(response: GetMessagesResponse) {
        mutableState.update {
            MessagesState.Success(
                messages = response.messages,
                contacts = response.contacts,
                users = response.users
            )
        }
    }

    private suspend fun onMessagesFetched(response: GetMessagesResponse) {
        // An empty page marks the end, so later calls to loadMoreIfNeeded do nothing until reset.
        hasMoreMessages = response.messages.isNotEmpty()
        isFetching = false
        emitMessages(response)
        // The state holds only this page; earlier pages are not kept here.
        updateState(response)
    }

    // Load the next page once the index is within five items of the end.
    private fun shouldLoadMore(index: Int, list: List<MessageData>): Boolean {
        // With 20 items, lastIndex is 19, so indices 15 to 19 start a fetch; an empty list never
        // does.
        return list.isNotEmpty() && !isFetching && hasMoreMessages && index > list.lastIndex - 5
    }

    suspend fun loadMoreIfNeeded(index: Int, list: List<MessageData>, conversationId: String) {
        if (shouldLoadMore(index, list)) {
            fetchMessages(list.lastOrNull()?.id, conversationId)
        }
    }

    fun reset() {
        mutableState.value = MessagesState.Success()
        hasMoreMessages = true
        isFetching = false
    }
}
