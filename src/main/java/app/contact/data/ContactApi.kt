package app.contact.data

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import com.jaltanor.converse.core.contact.data.ContactRequestParams
import com.jaltanor.converse.core.contact.data.CreateContactResponse
import com.jaltanor.converse.core.contact.data.LogoutRequestParams
import com.jaltanor.converse.core.contact.data.UpdateDeviceTokenRequest

/**
 * API for contact operations (create, logout, update device registration).
 */
interface ContactApi {

    /**
     * Creates a new contact.
     *
     * @param request Contact details
     */
    @PUT("contact")
    suspend fun createContact(
        @Body request: ContactRequestParams
    ): CreateContactResponse

    /**
     * Logs out a contact.
     *
     * @param bearer Value of the Authorization header
     * @param request Logout details
     */
    @POST("contact/logout")
    suspend fun logout(
        @Header("Authorization") bearer: String,
        @Body request: LogoutRequestParams
    )

    /**
     * Updates the device registration of a contact.
     *
     * @param bearer Value of the Authorization header
     * @param request Device token details
     */
    @PUT("contact/device-registrations")
    suspend fun updateDeviceToken(
        @Header("Authorization") bearer: String,
        @Body request: UpdateDeviceTokenRequest
    )
}
