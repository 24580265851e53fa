/*
 * Gives every Context access to one Preferences DataStore named converse, which the delegate
 * creates lazily.
 */
package app.chat.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "converse")
