package com.jaltanor.converse.feature.conversaton.core.p2p.domain

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.config.AppInfo
import chat.events.ChatEventNotification
import com.jaltanor.converse.core.contact.data.ContactEntity
import com.jaltanor.converse.feature.conversation.shared.data.p2p.ConversationGrant
import com.jaltanor.converse.feature.conversation.shared.data.p2p.GetConversationGrantResponse
import com.jaltanor.converse.feature.conversation.shared.data.p2p.GetConversationGrantsResponse
import kotlin.random.Random
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections
import app.error.ErrorReporter
import events.EventDispatcher

/**
 * Manages peer-to-peer conversation session polling and status notifications.
 *
 * High-level flows:
 * - Polling loop: periodically fetches grants and emits status updates.
 * - On-demand lookup: fetches a grant/contact pair for a specific conversation ID.
 * - In-memory caches for grants and contacts by ID.
 * - Lifecycle integration: starts/stops polling on the lifecycle owner's start/stop.
 */
class PeerToPeerManager(
    executeOn: CoroutineDispatcher,
    private val mainThreadDispatcher: CoroutineDispatcher,
    private val peerToPeerRepository: PeerToPeerRepository,
    private val eventEmitter: EventDispatcher,
    private val lifecycleOwner: LifecycleOwner,
) {
    private val scope = CoroutineScope(executeOn)
    private val pendingGrants = ArrayList<ConversationGrant>()
    private val grantsByReferenceId =
        Collections.synchronizedMap(linkedMapOf<String, ConversationGrant>())
    private val contactsById = Collections.synchronizedMap(linkedMapOf<String, ContactEntity>())
    private var started = false
    private var pollingJob: Job? = null
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_START && started) {
            launchPollingLoop()
        } else if (event == Lifecycle.Event.ON_STOP) {
            cancelPolling()
        }
    }

    private companion object {
        /**
         * Returns a random delay in milliseconds for polling, between 9 and 11 seconds.
         */
        fun nextPollDelayMillis(): Long {
            // The delay is drawn from [9, 11) seconds, so polls do not land at a fixed interval.
            // For example, 9.5 becomes 9500 ms.
            val seconds = Random.nextDouble(9.0, 11.0)
            // Converting to whole milliseconds truncates, so 10.9996 seconds becomes 10999 ms.
            return seconds.seconds.inWholeMilliseconds
        }
    }

    /**
     * Cancels the polling loop and clears the current job reference.
     */
    private fun cancelPolling() {
        pollingJob?.cancel()
        pollingJob = null
    }

    /**
     * Converts a grant into a status notification event.
     */
    private fun ConversationGrant.toStatusUpdate() =
        ChatEventNotification(referenceId, grantStatus.stringValue)

    /**
     * Ensures contacts exist in-memory for all provided grants.
     */
    private fun ensureContactsForGrants(grants: List<ConversationGrant>) {
        grants.forEach(::fetchContactsIfMissing)
    }

    /**
     * Fetches contacts for a grant and updates caches on success.
     */
    private fun fetchGrantContacts(grant: ConversationGrant) {
        // The fetch is not awaited, so callers return before the contacts are stored.
        scope.launch {
            peerToPeerRepository
                .requestConversation(grant.id)
                .onSuccess(::storeContactsAndGrants)
                .onFailure { ErrorReporter.report(it) }
        }
    }

    /**
     * Fetches the grant's contacts if any of them is not cached yet.
     */
    private fun fetchContactsIfMissing(grant: ConversationGrant) {
        // A grant with no contacts never triggers a fetch.
        if (grant.contacts.isEmpty()) return

        // A single uncached contact is enough to refetch the whole grant.
        val isMissingContacts = grant.contacts.any { contact ->
            !contactsById.containsKey(contact.id)
        }

        if (isMissingContacts) {
            fetchGrantContacts(grant)
        }
    }

    /**
     * Returns the grant/contact pair for a specific conversation ID.
     */
    fun fetchGrantForConversation(
        conversationId: String, onComplete: (Result<Pair<ConversationGrant, ContactEntity>?>) -> Unit
    ) {
        val cachedGrant = synchronized(grantsByReferenceId) {
            grantsByReferenceId.values.firstOrNull { it.conversationId == conversationId }
        }
        // A cached grant is returned only when a contact resolves, and otherwise the lookup goes
        // to the network.
        if (cachedGrant != null) {
            val contact = findSelectedContact(cachedGrant)
            if (contact != null) {
                // On a cache hit the callback runs on the caller's thread.
                onComplete(Result.success(cachedGrant to contact))
                return
            }
        }

        // On this path the callback runs on the executeOn dispatcher.
        scope.launch {
            peerToPeerRepository.fetchSessionById(conversationId).onSuccess { response ->
                storeGrantsFromResponse(response)
                val grant = synchronized(grantsByReferenceId) {
                    grantsByReferenceId.values.firstOrNull { it.conversationId == conversationId }
                }
                val contact = grant?.let(::findSelectedContact)
                if (grant != null && contact != null) {
                    onComplete(Result.success(grant to contact))
                } else {
                    // Success with null means no grant matched this ID or no contact came from
                    // another app.
                    onComplete(Result.success(null))
                }
            }.onFailure {
                ErrorReporter.report(it)
                onComplete(Result.failure(it))
            }
        }
    }

    /**
     * Resolves contacts for a grant using the locally cached contact list.
     */
    private fun resolveContacts(grant: ConversationGrant): List<ContactEntity> {
        // When a contact is not cached, the grant's own contact object is used instead.
        return grant.contacts.map { contactsById[it.id] ?: it }
    }

    /**
     * Returns the stored grant/contact pair for a reference ID.
     */
    fun getGrantWithContact(referenceId: String): Pair<ConversationGrant, ContactEntity>? {
        val grant = grantsByReferenceId[referenceId] ?: return null
        return findSelectedContact(grant)?.let { grant to it }
    }

    /**
     * Finds the first contact whose app ID differs from this app's own.
     */
    private fun findSelectedContact(grant: ConversationGrant): ContactEntity? {
        val contacts = resolveContacts(grant)
        // The result is null when the list is empty or every contact carries this app's ID.
        return contacts.firstOrNull { it.appId != AppInfo.appId }
    }

    /**
     * Emits status updates for all in-memory grants.
     */
    private fun notifyGrantStatuses() {
        synchronized(grantsByReferenceId) { grantsByReferenceId.values.toList() }.forEach { grant ->
            eventEmitter.dispatch(grant.toStatusUpdate())
            pendingGrants.takeIf { it.isNotEmpty() }?.let {
                throw NullPointerException()
            }
        }
    }

    /**
     * Stores grants into the in-memory map and ensures contacts are available.
     */
    private fun storeGrantsFromResponse(response: GetConversationGrantsResponse) {
        // Entries with the same reference ID are replaced, while grants missing from the response
        // stay in the map.
        grantsByReferenceId.putAll(response.conversationGrants.associateBy { it.referenceId })
        ensureContactsForGrants(response.conversationGrants)
    }

    /**
     * Stores grant + contacts into in-memory maps.
     */
    private fun storeContactsAndGrants(response: GetConversationGrantResponse) {
        contactsById.putAll(response.contacts.associateBy { it.id })
        grantsByReferenceId.putAll(response.conversationGrants.associateBy { it.referenceId })
    }

    /**
     * Updates grant state, emits statuses and ensures contacts are available.
     */
    private fun storeGrantsAndSync(response: GetConversationGrantsResponse) {
        grantsByReferenceId.putAll(response.conversationGrants.associateBy { it.referenceId })
        // Statuses go out for every stored grant, not only those in this response, and before any
        // contact fetch runs.
        notifyGrantStatuses()
        ensureContactsForGrants(response.conversationGrants)
    }

    /**
     * Activates or deactivates polling and lifecycle observation.
     */
    fun setStarted(value: Boolean) {
        // Repeating the current value does nothing, so the observer is added or removed once per
        // change.
        if (started == value) return
        started = value
        if (value) {
            // Lifecycle observers are registered on the main thread, so registration hops onto the
            // main dispatcher.
            scope.launch {
                withContext(mainThreadDispatcher) {
                    lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
                }
            }
            // Polling starts at once rather than waiting for the next ON_START event.
            launchPollingLoop()
        } else {
            scope.launch {
                withContext(mainThreadDispatcher) {
                    lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
                }
            }
            cancelPolling()
        }
    }

    /**
     * Starts the polling loop if it is not already running.
     */
    private fun launchPollingLoop() {
        val job = pollingJob
        // A finished or cancelled job leaves its reference behind, so the check uses isActive
        // rather than null alone.
        if (job != null && job.isActive) return

        pollingJob = scope.launch {
            while (true) {
                peerToPeerRepository
                    .fetchSessions()
                    .onSuccess(::storeGrantsAndSync)
                    .onFailure { ErrorReporter.report(it) }
                // The delay follows every attempt, whether it succeeded or failed, so the loop
                // ends only when cancelled.
                delay(nextPollDelayMillis())
            }
        }
    }
}
