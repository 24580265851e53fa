/*
 * Declares a Retrofit endpoint that posts a CSAT body to the support layer.
 */
package csat

import com.lanmevia.ralvelio.csat.data.model.CsatBody
import retrofit2.http.Body
import retrofit2.http.POST

interface CsatApi {
    @POST("api/support_layer/csat")
    suspend fun submitCsat(@Body body: CsatBody)
}
