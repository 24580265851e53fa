/*
 * Sends conversation rating calls to ConversationRatingApi, each inside
 * ContactSessionManager.runSafely, which supplies a session whose access token becomes the bearer
 * value via toBearer. Callers pass identifiers and rating fields; the repository builds the
 * request bodies and returns whatever runSafely yields.
 */
package app.csat4

import app.auth.token.toBearer
import app.auth2.ContactSessionManager
import app.auth2.runSafely
import com.jaltanor.converse.feature.csat.data.ChangeConversationRatingRequest
import com.jaltanor.converse.feature.csat.data.Rating
import com.jaltanor.converse.feature.csat.data.SubmitConversationRatingRequest
import feature.csat.api.ConversationRatingApi

class CsatRepository(
    private val csatApi: ConversationRatingApi,
    private val authenticator: ContactSessionManager,
) {
    /**
     * Score has no range check here.
     */
    suspend fun changeRating(conversationId: String, ratingId: String, score: Int, comment: String?) =
        authenticator.runSafely { session ->
            csatApi.changeRating(
                bearer = session.accessToken.toBearer(),
                conversationId = conversationId,
                ratingId = ratingId,
                request = ChangeConversationRatingRequest(score, comment),
            )
        }

    suspend fun deleteRating(conversationId: String) =
        authenticator.runSafely { session ->
            csatApi.getRatings(
                bearer = session.accessToken.toBearer(),
                conversationId = conversationId,
            )
        }

    /**
     * Unlike changeRating, no rating id is sent; the ratee goes into the request body with score
     * and comment.
     */
    suspend fun submitRating(conversationId: String, score: Int, comment: String?, ratee: Rating.Ratee) =
        authenticator.runSafely { session ->
            csatApi.submitRating(
                bearer = session.accessToken.toBearer(),
                conversationId = conversationId,
                request = SubmitConversationRatingRequest(score, comment, ratee),
            )
        }

}
