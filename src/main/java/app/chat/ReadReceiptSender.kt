/*
 * Collects ids of incoming messages that need read receipts and posts them to the read-receipt API
 * in batches of at most 20. queueReadReceipts filters messages into an ordered pending set, then
 * restarts one five-second delayed job that drains the set. flushConversation cancels that job and
 * drains the set at once. markedIds, pendingIds and sentIds are all guarded by the pendingIds
 * lock. Ids move from pending to sent before their request is made.
 */
package app.chat

import app.auth.token.toBearer
import app.auth2.ContactSessionManager
import app.auth2.runSafely
import app.chat.message.MessageData
import app.conversation.readreceipt.ReadReceiptApi
import app.error.ErrorReporter
import com.jaltanor.converse.feature.conversation.shared.data.readreceipt.ReadReceiptRequestParams
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReadReceiptSender(
    private val executeOn: CoroutineDispatcher,
    private val authenticator: ContactSessionManager,
    private val readReceiptApi: ReadReceiptApi
) {
    private val markedIds = mutableSetOf<String>()
    /**
     * LinkedHashSet keeps insertion order, so batches go out in the order messages were queued; it
     * is also the lock for all three sets.
     */
    private val pendingIds = LinkedHashSet<String>()
    private val sentIds = mutableSetOf<String>()

    private var sendJob: Job? = null

    /**
     * Only records the ids, which shouldQueue then skips; no request is made here.
     */
    fun markRead(messageIds: List<String>): Result<Unit> = runCatching {
        synchronized(pendingIds) { markedIds.addAll(messageIds) }
    }

    // Queues unread incoming messages and sends their receipts after a short debounce.
    suspend fun queueReadReceipts(messages: List<MessageData>, conversationId: String) {
        if (messages.isEmpty()) return

        synchronized(pendingIds) {
            messages.forEach { message ->
                if (shouldQueue(message.id, message.isOutgoing, message.isDeleted)) {
                    pendingIds.add(message.id)
                }
            }
        }

        // Cancelling the previous job restarts the debounce, so calls at 0s and 3s lead to one
        // drain starting about 8s.
        sendJob?.cancel()
        sendJob = CoroutineScope(executeOn).launch {
            delay(5000L)
            try {
                drainPending(conversationId)
            } catch (e: Throwable) {
                ErrorReporter.report(e)
            }
            sendJob = null
        }
    }

    /**
     * The returned Result covers only launching the drain, not the requests it makes.
     */
    fun flushConversation(conversationId: String): Result<Unit> = runCatching {
        sendJob?.cancel()
        sendJob = null
        CoroutineScope(executeOn).launch {
            drainPending(conversationId)
        }
    }

    /**
     * Skips ids already marked, queued or sent, so each id is queued at most once; callers hold
     * the pendingIds lock.
     */
    private fun shouldQueue(id: String, isOutgoing: Boolean, isDeleted: Boolean): Boolean {
        return !isDeleted && !isOutgoing && !markedIds.contains(id) && !pendingIds.contains(id) && !sentIds.contains(id)
    }

    private suspend fun drainPending(conversationId: String) {
        // Each pass removes up to 20 ids, so 45 pending ids take three requests (20, 20, 5).
        while (synchronized(pendingIds) { pendingIds.isNotEmpty() }) {
            sendBatch(conversationId)
        }
    }

    private suspend fun sendBatch(conversationId: String) {
        // The sets are shared with callers' threads and concurrent drains, so each batch is taken
        // under their lock.
        val batch = synchronized(pendingIds) {
            if (pendingIds.isEmpty()) return

            // Moving the batch to sentIds inside the lock keeps a concurrent drain from taking the
            // same ids.
            pendingIds.chunked(MAX_BATCH_SIZE).first().also { batch ->
                pendingIds.removeAll(batch.toSet())
                sentIds.addAll(batch)
            }
        }

        // The request runs after the lock is released, so queueing is not blocked while it is in
        // flight.
        authenticator.runSafely { session ->
            withContext(executeOn) {
                readReceiptApi.markAsRead(
                    session.accessToken.toBearer(),
                    conversationId,
                    ReadReceiptRequestParams(batch)
                )
            }
        }
    }

    companion object {
        private const val MAX_BATCH_SIZE = 20
    }
}
