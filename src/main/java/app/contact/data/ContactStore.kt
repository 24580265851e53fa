package app.contact.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.chat.storage.BaseDataStoreRepository
import com.google.gson.Gson
import com.jaltanor.converse.core.contact.data.ContactEntity
import com.jaltanor.converse.core.contact.data.DeviceTokenRecord
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Persistent store for contact and device token data using DataStore.
 *
 * Stores:
 * - [ContactEntity]
 * - [DeviceTokenRecord]
 *
 * Storage keys:
 * - [Companion.KEY_CONTACT]: "contact:contact"
 * - [Companion.KEY_DEVICE_TOKEN]: "contact:device.token.record"
 *
 * @param dataStore The underlying DataStore instance
 * @param dispatcher Coroutine dispatcher for the storage operations
 * @param gson Gson instance for JSON serialization
 */
class ContactStore(
    dataStore: DataStore<Preferences>,
    dispatcher: CoroutineDispatcher,
    gson: Gson
) : BaseDataStoreRepository(dataStore, dispatcher, gson) {

    /**
     * Retrieves the stored contact entity, if any.
     */
    suspend fun getContact(): ContactEntity? {
        return getObject(KEY_CONTACT, ContactEntity::class.java)
    }

    /**
     * Persists a contact entity.
     *
     * @param entity The contact data to store
     */
    suspend fun saveContact(entity: ContactEntity) {
        putObject(KEY_CONTACT, entity)
    }

    /**
     * Removes the stored contact.
     */
    suspend fun clear() {
        removeString(KEY_CONTACT)
    }

    /**
     * Retrieves the stored device token record, if any.
     */
    suspend fun getDeviceTokenRecord(): DeviceTokenRecord? {
        // Read independently of the contact. Nothing here ties a token record to a stored contact.
        return getObject(KEY_DEVICE_TOKEN, DeviceTokenRecord::class.java)
    }

    /**
     * Persists a device token record.
     *
     * @param record The token record to store
     */
    suspend fun saveDeviceTokenRecord(record: DeviceTokenRecord) {
        putObject(KEY_DEVICE_TOKEN, record)
    }

    /**
     * Contact and device token live under separate keys, so saving one never overwrites the other.
     * Renaming a key leaves data stored under the old name unreadable through this class.
     */
    private companion object {
        /** DataStore key for contact entity */
        const val KEY_CONTACT: String = "contact:contact"
        /** DataStore key for device token record */
        const val KEY_DEVICE_TOKEN: String = "contact:device.token.record"
    }
}
