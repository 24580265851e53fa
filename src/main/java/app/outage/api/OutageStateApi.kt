/*
 * A Retrofit GET endpoint that fetches the outage state as a suspend call.
 */
package app.outage.api

import retrofit2.http.GET
import com.lanmevia.ralvelio.outage.data.models.OutageStateNet

interface OutageStateApi {
    @GET("api/outage_state")
    suspend fun fetchOutageState(): OutageStateNet
}
