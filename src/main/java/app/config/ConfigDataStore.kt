/*
 * Stores and reads the device id as a string preference through the base repository's helpers,
 * under one fixed key.
 */
package app.config

import kotlinx.coroutines.flow.first
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.chat.storage.BaseDataStoreRepository
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher

/**
 * DataStore repository for app configuration values such as the device id.
 */
class ConfigDataStore(
    dataStore: DataStore<Preferences>,
    dispatcher: CoroutineDispatcher,
    gson: Gson
) : BaseDataStoreRepository(dataStore, dispatcher, gson) {

    suspend fun getDeviceId(): String? {

        // Takes only the first value of the observed flow, turning the stream into a one-shot
        // read.
        return observeString(DEVICE_ID_KEY).first()
    }

    suspend fun setDeviceId(deviceId: String) {
        putString(DEVICE_ID_KEY, deviceId)
    }

    private companion object {
        const val DEVICE_ID_KEY = "config:device.id"
    }
}
