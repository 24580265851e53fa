package notification.api

import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Push notification endpoint: acknowledges to the server that a push reached the device.
 */
interface NotificationApi {
    /**
     * The bearer argument is the whole Authorization value; token is the push's id.
     */
    @POST("contact/push-notifications/{pushId}/acknowledge")
    suspend fun registerDeviceToken(
        @Header("Authorization") bearer: String,
        @Path("pushId") token: String,
    )
}
