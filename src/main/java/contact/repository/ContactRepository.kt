package contact.repository

import app.auth.token.DeviceToken
import app.auth.token.toBearer
import app.contact.data.ContactApi
import app.contact.data.ContactStore
import com.jaltanor.converse.core.contact.data.ContactEntity
import com.jaltanor.converse.core.contact.data.ContactRequestParams
import com.jaltanor.converse.core.contact.data.DeviceTokenRecord
import com.jaltanor.converse.core.contact.data.LogoutRequestParams
import com.jaltanor.converse.core.contact.data.UpdateDeviceTokenRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

public class ContactRepository(
    private val contactApi: ContactApi,
    private val dataStore: ContactStore,
) {
    /**
     * Starts at null. A StateFlow replays only the latest token to new collectors and drops an
     * emission equal to the current value.
     */
    private val contactState = MutableStateFlow<DeviceToken?>(null)

    /**
     * Flow that emits device tokens as they are registered.
     */
    public val contactFlow: Flow<DeviceToken?> = contactState

    /**
     * Creates a contact on the backend and stores it locally.
     * @param sourceToken The host app's access token for the user
     */
    public suspend fun createContact(sourceToken: String) {
        // source is fixed for every contact this repository creates.
        val request = ContactRequestParams(
            idp = "wolt",
            accessToken = sourceToken,
        )

        // If the API call throws, nothing is saved locally.
        val response = contactApi.createContact(request)
        dataStore.saveContact(response.contact)
    }

    /**
     * Clears all stored contact data.
     */
    public suspend fun clearContact() {
        dataStore.clear()
    }

    /**
     * Retrieves the stored contact or null if none exists.
     * @return The stored contact or null if not found
     */
    public suspend fun getStoredContact(): ContactEntity? = dataStore.getContact()

    /**
     * Retrieves stored device token record or null if none exists.
     * @return The stored device token record or null if not found
     */
    public suspend fun getStoredDeviceToken(): DeviceTokenRecord? = dataStore.getDeviceTokenRecord()

    /**
     * Checks if a contact is currently stored.
     * @return True if a contact exists, false otherwise
     */
    public suspend fun hasContact(): Boolean = dataStore.getContact() != null

    /**
     * Logs the device out on the backend.
     * @param userToken The user token
     * @param refreshToken The refresh token of the session to end
     */
    public suspend fun logout(userToken: String, refreshToken: String) {
        val request = LogoutRequestParams(refreshToken = refreshToken)
        // The user token is sent as the bearer credential, and the refresh token goes in the
        // request body.
        contactApi.logout(bearer = userToken.toBearer(), request = request)
    }

    /**
     * Registers a device token by storing it locally and making it available through the flow.
     * @param deviceTokenRecord The device token record to store and register
     */
    public suspend fun registerDeviceToken(deviceTokenRecord: DeviceTokenRecord) {
        // The record is saved before emitting, so a collector reacting to the new token finds it
        // already stored.
        dataStore.saveDeviceTokenRecord(deviceTokenRecord)
        contactState.emit(deviceTokenRecord.token)
    }

    /**
     * Updates the device token for a user on the backend.
     * @param userToken The user token
     * @param deviceTokenRecord The device token record to update
     * @return Result indicating success or failure of the update operation
     */
    public suspend fun updateDeviceToken(userToken: String, deviceTokenRecord: DeviceTokenRecord): Result<Unit> {
        val request = UpdateDeviceTokenRequest(registrationId = deviceTokenRecord.token.value)
        // Any throwable from the call is returned as a failed Result rather than thrown to the
        // caller.
        return try {
            contactApi.updateDeviceToken(userToken.toBearer(), request)
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
