/*
 * Polls the repository on a coroutine, sending the newest local messages as id and ISO updatedAt
 * pairs and handing each Result to a callback. One job runs per instance; each cycle syncs,
 * reports, then waits a mode-dependent randomized interval.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate

import app.conversation.data.ConversationRepository
import app.date.DateFormatter
import com.jaltanor.converse.feature.conversation.shared.data.message.GetMessagesResponse
import com.jaltanor.converse.feature.conversation.shared.data.message.MessageEntity
import com.jaltanor.converse.feature.conversation.shared.data.message.SeenMessage
import kotlin.random.Random
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SyncMessagesDelegate(
    private val ioDispatcher: CoroutineDispatcher,
    private val conversationRepository: ConversationRepository,
    private val dateFormatter: DateFormatter,
) {
    private var syncJob: Job? = null
    private var currentMode: SyncMode? = null

    fun start(
        scope: CoroutineScope,
        conversationId: String,
        mode: SyncMode,
        getLastMessages: () -> List<MessageEntity>,
        updateMessages: (Result<GetMessagesResponse>) -> Unit,
    ) {
        // Repeated calls with the same mode while polling leave the running job untouched; a new
        // mode or a finished job causes a restart.
        val isActive = syncJob?.isActive == true
        val hasModeChanged = mode != currentMode
        if (isActive && !hasModeChanged) {
            return
        }
        stop()
        startPolling(scope, conversationId, mode, getLastMessages, updateMessages)
    }

    fun stop() {
        // currentMode is kept after stopping, but syncJob becomes null and so counts as inactive,
        // which means the next start always restarts.
        syncJob?.cancel()
        syncJob = null
    }

    private fun startPolling(
        scope: CoroutineScope,
        conversationId: String,
        mode: SyncMode,
        getLastMessages: () -> List<MessageEntity>,
        updateMessages: (Result<GetMessagesResponse>) -> Unit,
    ) {
        currentMode = mode
        syncJob = scope.launch {
            // The first sync runs without delay, and the loop only ends when the job or its scope
            // is cancelled, since delay is a cancellation point.
            var messageSyncResult = sendMessages(conversationId, getLastMessages)
            while (true) {
                updateMessages(messageSyncResult)
                delay(randomizedDelay(mode))
                messageSyncResult = sendMessages(conversationId, getLastMessages)
            }
        }
    }

    private suspend fun sendMessages(
        conversationId: String,
        getLastMessages: () -> List<MessageEntity>,
    ): Result<GetMessagesResponse> {
        return withContext(ioDispatcher) {
            // getLastMessages is invoked on the IO dispatcher, so the supplier must be callable
            // off the main thread.
            val lastMessages = getLastMessages()
            // Sorting oldest first and then taking the last 20 keeps the newest; with 25 messages
            // the 5 oldest are dropped.
            val messageSyncList = lastMessages.sortedWith(MessageCreatedAtComparator)
                .takeLast(BATCH_SIZE)
                .map { it.toSeenMessage() }
            conversationRepository.syncMessages(conversationId, messageSyncList)
        }
    }

    private fun MessageEntity.toSeenMessage() =
        SeenMessage(
            id = id,
            updatedAt = dateFormatter.formatIso(updatedAt),
        )

    // Polling interval in seconds with one second of jitter either way
    private fun randomizedDelay(mode: SyncMode): Duration =
        Random.nextDouble(
            when (mode) {
                // nextDouble excludes its upper bound, so RTM waits between 29 and just under 31
                // seconds and DEGRADED between 4 and just under 6.
                SyncMode.RTM -> 29.0
                SyncMode.DEGRADED -> 4.0
            },
            when (mode) {
                SyncMode.RTM -> 31.0
                SyncMode.DEGRADED -> 6.0
            }
        ).toDuration(DurationUnit.SECONDS)

    enum class SyncMode {
        RTM,
        DEGRADED
    }

    private companion object {
        const val BATCH_SIZE = 20
    }
}
