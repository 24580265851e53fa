package api

import com.jaltanor.converse.feature.conversation.shared.data.p2p.GetConversationGrantResponse
import com.jaltanor.converse.feature.conversation.shared.data.p2p.GetConversationGrantsResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/** Conversation grants of the signed-in contact; the bearer value is the whole Authorization header. */
interface PeerToPeerApi {
  /** One grant with the contacts it joins. */
  @GET("conversation-grants/{grant_id}")
  suspend fun requestConversation(
    @Header("Authorization") token: String,
    @Path("grant_id") grantId: String,
  ): GetConversationGrantResponse

  @GET("conversation-grants")
  suspend fun fetchSessions(@Header("Authorization") token: String): GetConversationGrantsResponse

  /** The grants that belong to one conversation. */
  @GET("conversation-grants")
  suspend fun fetchSessionById(
    @Header("Authorization") token: String,
    @Query("conversationId") conversationId: String,
  ): GetConversationGrantsResponse
}
