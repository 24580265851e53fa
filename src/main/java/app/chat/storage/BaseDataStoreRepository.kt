/*
 * Keeps objects as JSON strings in a Preferences DataStore, each under a string key, for
 * subclasses to build typed repositories on. putObject serializes the value with Gson and then
 * writes the text through putString. getObject reads the current value through observeString's
 * flow and deserializes it, reporting any Gson failure to ErrorReporter and returning null. Every
 * operation runs on the injected dispatcher.
 */
package app.chat.storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.error.ErrorReporter
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

abstract class BaseDataStoreRepository(
    private val dataStore: DataStore<Preferences>,
    private val dispatcher: CoroutineDispatcher,
    private val gson: Gson
) {

    // Removes the string stored under the given key.
    protected suspend fun removeString(key: String): Preferences = withContext(dispatcher) {
        dataStore.edit {
            it.remove(stringPreferencesKey(key))
        }
    }

    protected suspend fun <T> getObject(key: String, clazz: Class<T>): T? {
        return withContext(dispatcher) {
            // first() takes only the current snapshot instead of waiting for updates, and a
            // missing key gives null without calling Gson.
            return@withContext observeString(key).first()?.let {
                runCatching { gson.fromJson(it, clazz) }
                    .onFailure {
                        ErrorReporter.report(it)
                    }
                    .getOrNull()
            }
        }
    }

    protected suspend fun observeString(key: String): Flow<String?> =
        withContext(dispatcher) {
            // Each emission maps the whole preferences snapshot to this key's string, or to null
            // when the key is absent.
            dataStore.data.map {
                it[stringPreferencesKey(key)]
            }
        }

    protected suspend fun <T> putObject(key: String, value: T): Result<String> {
        return withContext(dispatcher) {
            val result = runCatching { gson.toJson(value) }
                .onSuccess {
                    // The write runs only after serialization succeeds, and the returned Result
                    // holds the JSON text, not the edited Preferences.
                    putString(key = key, value = it)
                }
                .onFailure {
                    ErrorReporter.report(it)
                }
            return@withContext result
        }
    }

    protected suspend fun putString(key: String, value: String): Preferences =
        withContext(dispatcher) {
            dataStore.edit {
                it[stringPreferencesKey(key)] = value
            }
        }
}
