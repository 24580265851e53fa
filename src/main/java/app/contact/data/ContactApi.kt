package app.contact.data

import Pq.a_2
import Pq.i_2
import Pq.o_2
import Pq.p_2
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
    @p_2("contact")
    suspend fun createContact(
        @a_2 request: ContactRequestParams
    ): CreateContactResponse

    /**
     * Logs out a contact.
     *
     * @param bearer Value of the Authorization header
     * @param request Logout details
     */
    @o_2("contact/logout")
    suspend fun logout(
        @i_2("Authorization") bearer: String,
        @a_2 request: LogoutRequestParams
    )

    /**
     * Updates the device registration of a contact.
     *
     * @param bearer Value of the Authorization header
     * @param request Device token details
     */
    @p_2("contact/device-registrations")
    suspend fun updateDeviceToken(
        @i_2("Authorization") bearer: String,
        @a_2 request: UpdateDeviceTokenRequest
    )
}
