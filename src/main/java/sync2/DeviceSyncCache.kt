/*
 * Persists the three timestamps of the latest sync response in a SyncResponseStore and rebuilds a
 * response from them on demand. Every method locks on the instance, so get never sees a
 * half-written update.
 */
package sync2

import sync.DeviceClock
import sync.SyncResponseStore

/**
 * Default implementation of [SyncCache] that keeps the sync response in a [SyncResponseStore].
 */
class DeviceSyncCache(
    private val syncResponseCache: SyncResponseStore,
    private val deviceClock: DeviceClock,
) : SyncCache {

    override fun update(response: RequestHandler.SyncResponse): Unit = synchronized(this) {
        syncResponseCache.currentTime = response.currentTime
        syncResponseCache.sentAt = response.sentAt
        syncResponseCache.receivedAt = response.receivedAt
    }

    override fun clear(): Unit = synchronized(this) {
        syncResponseCache.clear()
    }

    override fun get(): RequestHandler.SyncResponse? = synchronized(this) {
        val currentTime = syncResponseCache.currentTime
        val sentAt = syncResponseCache.sentAt
        val receivedAt = syncResponseCache.receivedAt
        // A stored sentAt of zero counts as no saved response, so get returns null; otherwise the
        // response is rebuilt with this cache's device clock.
        if (sentAt == 0L) null else RequestHandler.SyncResponse(
            currentTime,
            sentAt,
            receivedAt,
            deviceClock,
        )
    }
}
