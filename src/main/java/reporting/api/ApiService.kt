/*
 * Retrofit service that files a complaint about a conversation's peer.
 */
package reporting.api

import com.jaltanor.converse.feature.reporting.data.ComplaintRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Complaints about a conversation's peer. */
interface ApiService {
    /**
     * blockPeer is sent as a query flag. Returning the raw Response means HTTP error codes do not
     * throw, so callers must check the status themselves.
     */
    @POST("conversations/{conversationId}/complaints")
    suspend fun submitComplaint(
        @Path("conversationId") conversationId: String,
        @Query("blockPeer") blockPeer: Boolean,
        @Body request: ComplaintRequest,
    ): Response<Unit>
}
