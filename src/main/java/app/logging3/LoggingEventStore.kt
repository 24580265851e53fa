/*
 * Stores pending log events in DataStore by wrapping the queue in a LoggingEventQueue and saving
 * it through the base repository's putObject.
 */
package app.logging3

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.chat.storage.BaseDataStoreRepository
import com.google.gson.Gson
import com.jaltanor.converse.core.logging.data.local.LoggingEventQueue
import com.jaltanor.converse.core.logging.data.model.LogEvent
import java.util.Queue
import kotlinx.coroutines.CoroutineDispatcher

class LoggingEventStore(
    dataStore: DataStore<Preferences>,
    dispatcher: CoroutineDispatcher,
    gson: Gson,
) :
    BaseDataStoreRepository(dataStore, dispatcher, gson) {

    /**
     * Suspending, so callers need a coroutine; the constructor's dispatcher and Gson go straight
     * to the base class.
     */
    suspend fun enqueueEvents(queue: Queue<LogEvent>) {
        // Always written under the key "queue".
        putObject("queue", LoggingEventQueue(queue))
    }

    private companion object
}
