/*
 * Declares the Retrofit suspend calls for a conversation's ratings: create a rating, read all of a
 * conversation's ratings, and update one existing rating. Every call passes the caller's string
 * unchanged as the Authorization header, so any scheme prefix must already be in it.
 */
package feature.csat.api

import com.jaltanor.converse.feature.csat.data.ChangeConversationRatingRequest
import com.jaltanor.converse.feature.csat.data.GetConversationRatingsResponse
import com.jaltanor.converse.feature.csat.data.SubmitConversationRatingRequest
import com.jaltanor.converse.feature.csat.data.SubmitConversationRatingResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface ConversationRatingApi {

    /**
     * Posts to the ratings collection of the given conversation; the request object becomes the
     * HTTP body.
     */
    @POST("conversations/{conversation_id}/ratings")
    suspend fun submitRating(
        @Header("Authorization") bearer: String,
        @Path("conversation_id") conversationId: String,
        @Body request: SubmitConversationRatingRequest,
    ): SubmitConversationRatingResponse

    @GET("conversations/{conversation_id}/ratings")
    suspend fun getRatings(
        @Header("Authorization") bearer: String,
        @Path("conversation_id") conversationId: String,
    ): GetConversationRatingsResponse

    /**
     * Needs both the conversation id and the rating id, and returns the same response type as
     * submitRating.
     */
    @PATCH("conversations/{conversation_id}/ratings/{rating_id}")
    suspend fun changeRating(
        @Header("Authorization") bearer: String,
        @Path("conversation_id") conversationId: String,
        @Path("rating_id") ratingId: String,
        @Body request: ChangeConversationRatingRequest,
    ): SubmitConversationRatingResponse
}
