/*
 * Gates read-receipt handling on the ReadReceipts flag and hands it to ReadReceiptSender. Reads by
 * other participants accumulate as seen ids in a StateFlow, while reads by the local contact and
 * received messages it already read go through markRead. Failures arrive as Result and are
 * reported to ErrorReporter, not thrown; reset ignores the flag.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate

import app.chat.ReadReceiptSender
import app.chat.message.MessageData
import app.config.AppInfoProvider
import app.config.ConfigKeys
import app.error.ErrorReporter
import com.jaltanor.converse.core.contact.data.ContactEntity
import com.jaltanor.converse.feature.conversation.shared.data.message.FromTo
import com.jaltanor.converse.feature.conversation.shared.data.message.MessageEntity
import kotlin.ranges.IntRange
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ReadReceiptDelegate(
    private val self: ContactEntity,
    private val readReceiptRepository: ReadReceiptSender,
    private val configProvider: AppInfoProvider,
) {
    private val mutableState = MutableStateFlow(ReadReceiptState())
    val state: StateFlow<ReadReceiptState> = mutableState.asStateFlow()

    suspend fun markMessagesReadInRange(
        range: IntRange,
        messageIds: List<MessageData>,
        conversationId: String,
    ) {
        if (!configProvider.isFeatureEnabled(ConfigKeys.ReadReceipts)) return
        // Skip entirely if any index of the range lies outside the list
        if (range.any { it !in messageIds.indices }) return
        // For range 2..4 on a list of six, the items at indices 2, 3 and 4 are queued; an empty
        // range passes the check and queues an empty list.
        val messageIdsToMarkAsRead = messageIds.slice(range)
        readReceiptRepository.queueReadReceipts(messageIdsToMarkAsRead, conversationId)
    }

    fun onMessagesRead(messageIds: List<String>, readBy: FromTo) {
        if (!configProvider.isFeatureEnabled(ConfigKeys.ReadReceipts)) return
        if (readBy.id != self.id) {
            // Adding to a Set drops ids that were already seen.
            mutableState.update { state ->
                state.copy(seenMessageIds = state.seenMessageIds + messageIds)
            }
        } else {
            // A read by the local contact is written back through the sender rather than stored in
            // state.
            val exception = readReceiptRepository.markRead(messageIds).exceptionOrNull()
            if (exception != null) {
                ErrorReporter.report(exception)
            }
        }
    }

    fun onMessagesReceived(messages: List<MessageEntity>) {
        if (!configProvider.isFeatureEnabled(ConfigKeys.ReadReceipts)) return
        // Only messages whose readBy list contains the local contact are synced; if none match,
        // markRead still runs with an empty list.
        val messagesToSync = messages.filter { message ->
            message.readBy.any { it.id == self.id }
        }
        val exception = readReceiptRepository.markRead(messagesToSync.map { it.id }).exceptionOrNull()
        if (exception != null) {
            ErrorReporter.report(exception)
        }
    }

    fun reset() {
        mutableState.value = ReadReceiptState()
    }

    fun onConversationResolved(conversationId: String) {
        if (!configProvider.isFeatureEnabled(ConfigKeys.ReadReceipts)) return
        val exception = readReceiptRepository.flushConversation(conversationId).exceptionOrNull()
        if (exception != null) {
            ErrorReporter.report(exception)
        }
    }
}
