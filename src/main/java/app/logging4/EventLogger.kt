/*
 * Records log events either through a local logger or by sending them to a remote log API,
 * depending on a device-settings flag. On the remote path, each event is stamped with the time,
 * given a snapshot of identity, feature flags, auth and device state, appended to an in-memory
 * queue, and persisted. The queue is then drained in batches of up to 20 while a shared mutex is
 * held. A batch leaves the queue only after a successful post or a 400 response, and the remaining
 * queue is re-persisted each time. Other failures wait with doubling backoff before the same batch
 * is retried.
 */
package app.logging4

import app.auth.token.toBearer
import app.auth2.ContactSessionManager
import app.auth2.runSafely
import app.config.AppInfoProvider
import app.config.ChatRolloutMode
import app.config.ConfigKeys
import app.contact.data.ContactStore
import app.date.DateFormatter
import app.date.DateProvider
import app.logging.api.LogEventsApi
import app.logging3.LoggingEventStore
import com.jaltanor.converse.core.logging.data.model.Auth
import com.jaltanor.converse.core.logging.data.model.ClientState
import com.jaltanor.converse.core.logging.data.model.DeviceState
import com.jaltanor.converse.core.logging.data.model.Flags
import com.jaltanor.converse.core.logging.data.model.Identity
import com.jaltanor.converse.core.logging.data.model.LogEvent
import com.jaltanor.converse.core.logging.data.model.LogEventType
import com.jaltanor.converse.core.logging.data.remote.LogEventsRequestBody
import java.util.LinkedList
import java.util.Queue
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import settings.locale.LocaleTimeSettings
import support.session.SessionTokenStore

/**
 * The injected mutex is held for the whole enqueue-and-flush, backoff waits included, so any other
 * holder of the same Mutex instance waits that long too.
 */
class EventLogger(
    private val ioDispatcher: CoroutineDispatcher,
    private val authenticator: ContactSessionManager,
    private val configProvider: AppInfoProvider,
    private val deviceConfigProvider: LocaleTimeSettings,
    private val contactDataStore: ContactStore,
    private val tokenDataStore: SessionTokenStore,
    private val loggingDataStore: LoggingEventStore,
    private val loggingApi: LogEventsApi,
    private val mutex: Mutex,
    private val dateFormatter: DateFormatter,
    private val dateProvider: DateProvider,
    private val localLogger: LocalLogger,
) {
    /**
     * Remote logging coroutines are launched here, and this class never cancels them.
     */
    private val scope = CoroutineScope(ioDispatcher)

    /**
     * This is a plain LinkedList, and it is only read or changed inside mutex.withLock, which
     * keeps access to one coroutine at a time.
     */
    private val pendingEvents: Queue<LogEvent> = LinkedList<LogEvent>()

    private companion object {
        // These are 200 ms between successful batches, a 1000 ms base retry wait and a 60000 ms
        // ceiling on the wait.
        val flushDelay = 0.2.seconds.inWholeMilliseconds
        val retryDelay = 1.seconds.inWholeMilliseconds
        val maxBackoff = 60.seconds.inWholeMilliseconds
    }

    /**
     * Only INFO and ERROR reach the local logger, and every other type is silently dropped. The
     * tag is used only on this path.
     */
    private fun logLocal(type: LogEventType, tag: String, message: String, throwable: Throwable?, data: Map<String, Any?>) {
        when (type) {
            LogEventType.INFO  -> localLogger.info(tag, message, data)
            LogEventType.ERROR -> localLogger.error(tag, message, data, throwable)
            else               -> Unit
        }
    }

    /**
     * This returns at once. The event is timestamped only after the lock is acquired, so
     * occurredAt reflects when the event was enqueued, not when info was called.
     */
    private fun logRemote(type: LogEventType, message: String, throwable: Throwable?, data: Map<String, Any?>) {
        scope.launch {
            mutex.withLock {
                withContext(ioDispatcher) {
                    enqueueEvent(type, message, throwable, data)
                    flushQueue()
                }
            }
        }
    }

    /**
     * removeAll matches events by LogEvent equality. A copy of what is left replaces the persisted
     * queue.
     */
    private suspend fun removeSent(sent: Set<LogEvent>) {
        pendingEvents.removeAll(sent)
        loggingDataStore.enqueueEvents(LinkedList(pendingEvents))
    }

    /**
     * The loop exits only once every queued event has been sent or rejected with 400. Backoff
     * doubles from 1000 to 2000, 4000 and so on up to 32000, then 64000 is capped to 60000. A
     * success resets it to 1000.
     */
    private suspend fun flushQueue() {
        var backoff = retryDelay
        while (pendingEvents.isNotEmpty()) {
            // take copies the first 20 events from the head without removing them. For example, 45
            // pending events go out as batches of 20, 20 and 5.
            val batch = pendingEvents.take(20)
            // API errors are caught by the inner runCatching and handled there, and the session is
            // passed in as it.
            authenticator.runSafely(block = {
                runCatching {
                    loggingApi.postLogEvents(it.accessToken.value.toBearer(), LogEventsRequestBody(events = batch))
                }.onSuccess {
                    backoff = retryDelay
                    removeSent(batch.toSet())
                    delay(flushDelay)
                }.onFailure {
                    when {
                        // A 400 drops the batch like a success but with no backoff reset and no
                        // pause, so a batch the server rejects is never resent.
                        it.isBadRequest() -> removeSent(batch.toSet())
                        else              -> {
                            // Exponential backoff, capped at maxBackoff
                            backoff = minOf(backoff * 2, maxBackoff)
                            delay(backoff)
                        }
                    }
                }
            }).onFailure {
                // No session to send with: wait as after a failed request rather than retry at once.
                backoff = minOf(backoff * 2, maxBackoff)
                delay(backoff)
            }
        }
    }

    private suspend fun enqueueEvent(type: LogEventType, message: String, throwable: Throwable?, data: Map<String, Any?>) {
        // dateProvider.now() is read here, under the lock, and not at the call site.
        val timestamp = dateFormatter.formatIso(dateProvider.now())
        pendingEvents += LogEvent(
            type = type,
            payload = buildEventData(message, throwable, data),
            occurredAt = timestamp,
        )

        // A fresh copy is stored, so the store never holds the live queue.
        loggingDataStore.enqueueEvents(LinkedList(pendingEvents))
    }

    /**
     * A missing session or contact leaves the matching field null instead of failing.
     */
    private suspend fun buildAuth(): Auth {
        val tokens = tokenDataStore.getSession()
        val contact = contactDataStore.getContact()

        return Auth(
            lastTokenRefreshDate = tokens?.receivedAt?.let { dateFormatter.formatIso(it) },
            contactId = contact?.id
        )
    }

    private suspend fun buildClientState() = ClientState(
        identity = buildIdentity(),
        flags = buildFlags(),
        auth = buildAuth(),
        deviceState = buildDeviceState(),
    )

    private fun buildDeviceState() = DeviceState(
        clockFormat = deviceConfigProvider.getTimeFormat().toString(),
        devicePreferredLanguages = deviceConfigProvider.getPreferredLanguages(),
    )

    /**
     * Flags are read at enqueue time, so each event carries the config that was in force when it
     * was queued.
     */
    private fun buildFlags() = Flags(
        readReceipt = configProvider.isFeatureEnabled(ConfigKeys.CrossTimezone),
        maximumActiveConversations = configProvider.getMaximumActiveConversations(),
        peerToPeerTranslation = configProvider.isFeatureEnabled(ConfigKeys.Attachments),
        supportTranslation = configProvider.isFeatureEnabled(ConfigKeys.RealTime),
        conversationContinuationDialog = configProvider.isFeatureEnabled(ConfigKeys.Conversations),
        reopenSupportConversations = configProvider.isFeatureEnabled(ConfigKeys.ExpiredSessionHandling),
        degradedExperience = configProvider.getRuntimeMode() == ChatRolloutMode.DEGRADED,
        highLoadLanguageSelector = configProvider.isFeatureEnabled(ConfigKeys.MessageListPerformance),
        rushMode = configProvider.isFeatureEnabled(ConfigKeys.UiAccessibilityImprovements),
    )

    private suspend fun buildIdentity(): Identity {
        val appVersion = configProvider.getAppVersion()
        val appId = configProvider.getAppId()
        val contact = contactDataStore.getContact()
        return Identity(appId = appId, appVersion = appVersion, contactId = contact?.id)
    }

    /**
     * The message and clientState keys are always present. For example, an
     * IllegalStateException("x") adds "exception" = "java.lang.IllegalStateException: x", and an
     * empty data map adds no "data" key.
     */
    private suspend fun buildEventData(message: String, throwable: Throwable?, data: Map<String, Any?>): MutableMap<String, Any> {
        return mutableMapOf<String, Any>(
            "message" to message,
            "clientState" to buildClientState()
        ).apply {
            if (data.isNotEmpty()) put("data", data)
            throwable?.let { put("exception", it.toString()) }
        }
    }

    /**
     * Other status codes and non-HTTP errors fall through to the backoff branch.
     */
    private fun Throwable.isBadRequest() = this is HttpException && code() == 400

    /**
     * Each event takes exactly one path: local when isSupported is true, remote otherwise.
     */
    private fun log(type: LogEventType, tag: String, message: String, throwable: Throwable?, data: Map<String, Any?>) {
        if (deviceConfigProvider.isSupported) {
            logLocal(type, tag, message, throwable, data)
        } else {
            logRemote(type, message, throwable, data)
        }
    }

    /**
     * No throwable is passed, so events from here never carry an "exception" key.
     */
    fun info(message: String, tag: String = "", data: Map<String, Any?> = mapOf()) = log(LogEventType.INFO, tag, message, null, data)
}
