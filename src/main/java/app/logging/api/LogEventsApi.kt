/*
 * Retrofit endpoint that POSTs a batch of log events to contact-events, with the bearer value sent
 * as the Authorization header.
 */
package app.logging.api

import com.jaltanor.converse.core.logging.data.remote.LogEventsRequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface LogEventsApi {

    @POST("contact-events")
    suspend fun postLogEvents(
        @Header("Authorization") bearer: String,
        @Body body: LogEventsRequestBody,
    )
}
