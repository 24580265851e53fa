/*
 * Builds a ComplaintRequest and posts it through ApiService, returning the outcome as a Result.
 */
package complaints.data

import com.jaltanor.converse.feature.reporting.data.ComplaintMetaData
import com.jaltanor.converse.feature.reporting.data.ComplaintRequest
import reporting.api.ApiService
import retrofit2.HttpException

/** Sends a complaint about a conversation's peer. */
class ComplaintRepository(private val api: ApiService) {

    suspend fun submitComplaint(
        conversationId: String,
        reportReasonId: String,
        reportReasonDescription: String,
        matchId: String,
        blockPeer: Boolean,
    ): Result<Unit> = runCatching {
        val request = ComplaintRequest(
            reason = reportReasonId,
            description = reportReasonDescription,
            metadata = ComplaintMetaData(purchaseId = matchId),
        )
        val response = api.submitComplaint(conversationId, blockPeer, request)
        // A non-2xx response becomes an HttpException, which runCatching turns into a failed
        // Result. Callers therefore see rejected requests and transport errors the same way.
        if (!response.isSuccessful) throw HttpException(response)
    }
}
