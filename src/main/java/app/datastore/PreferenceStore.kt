/*
 * Persists simple key-value settings in a Preferences DataStore named by the constructor argument,
 * doing reads and writes on the io dispatcher from DispatcherProvider. Reads take one snapshot of
 * the stored data and wrap the value in a Result, failing when the key is absent; writes go
 * through DataStore's edit transaction.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.di.modules.DispatcherProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class PreferenceStore(
    name: String,
    private val appContext: Context,
    private val dispatcherProvider: DispatcherProvider,
) {

    /**
     * The delegate creates the DataStore lazily on first access, backed by a file named after
     * name.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name)

    private fun readFromPreferences(prefs: Preferences, key: Preferences.Key<*>): Result<Any> {
        val value = prefs[key]
        return if (value != null) {
            Result.success(value)
        } else {
            // An absent key becomes a failure instead of null, so callers must check the Result.
            Result.failure(Exception("Value not found for key: ${key.name}"))
        }
    }

    private suspend fun readValue(key: Preferences.Key<*>): Result<Any> = withContext(dispatcherProvider.io) {
        // first() reads the current snapshot once instead of observing later changes.
        val prefs = appContext.dataStore.data.first()
        readFromPreferences(prefs, key)
    }

    suspend fun readString(key: String): Result<Any> {
        return readValue(stringPreferencesKey(key))
    }

    private suspend fun <T> writeValue(key: Preferences.Key<T>, value: T): Preferences = withContext(dispatcherProvider.io) {
        appContext.dataStore.edit {
            it[key] = value
        }
    }

    suspend fun writeBoolean(key: String, value: Boolean) {
        writeValue(booleanPreferencesKey(key), value)
    }

    suspend fun writeString(key: String, value: String) {
        writeValue(stringPreferencesKey(key), value)
    }

    suspend fun removeKey(key: String) {
        appContext.dataStore.edit {
            it.remove(stringPreferencesKey(key))
        }
    }
}
