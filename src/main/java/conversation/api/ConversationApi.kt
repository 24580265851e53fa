/*
 * Declares the Retrofit endpoints for conversations, their messages and their users, each as a
 * suspend function that returns a parsed response object. Every call takes the Authorization
 * header value exactly as the caller passes it, so the token must already be in the form the
 * server expects. Path placeholders are filled from the annotated parameters, and the two creating
 * POST calls also send a caller-supplied idempotency-key header.
 */
package conversation.api

import com.jaltanor.converse.feature.conversation.shared.data.conversation.CreateConversationRequest
import com.jaltanor.converse.feature.conversation.shared.data.conversation.CreateConversationResponse
import com.jaltanor.converse.feature.conversation.shared.data.conversation.GetConversationResponse
import com.jaltanor.converse.feature.conversation.shared.data.conversation.GetConversationsResponse
import com.jaltanor.converse.feature.conversation.shared.data.message.GetMessageResponse
import com.jaltanor.converse.feature.conversation.shared.data.message.GetMessagesResponse
import com.jaltanor.converse.feature.conversation.shared.data.message.MessageResponse
import com.jaltanor.converse.feature.conversation.shared.data.message.PostMessagesSyncRequestParams
import com.jaltanor.converse.feature.conversation.shared.data.message.SendMessageRequest
import com.jaltanor.converse.feature.conversation.shared.data.user.GetUserResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ConversationApi {
  /**
   * Pages through a conversation's messages; when beforeId or afterId is left null Retrofit leaves
   * that query parameter out, so a call with neither has no cursor.
   */
  @GET("conversations/{conversation_id}/messages")
  suspend fun getMessages(
    @Header("Authorization") token: String,
    @Path("conversation_id") conversationId: String,
    @Query("beforeId") beforeId: String? = null,
    @Query("afterId") afterId: String? = null,
  ): GetMessagesResponse

  @GET("conversations/{conversation_id}/users/{user_id}")
  suspend fun getUser(
    @Header("Authorization") token: String,
    @Path("conversation_id") conversationId: String,
    @Path("user_id") userId: String,
  ): GetUserResponse

  /**
   * Retrofit sends each list element as its own repeated query parameter, so listOf("a", "b")
   * becomes types=a&types=b, and an empty list adds none.
   */
  @GET("conversations")
  suspend fun getConversations(
    @Header("Authorization") token: String,
    @Query("types") types: List<String>,
  ): GetConversationsResponse

  /**
   * The key comes from the caller, so a retry of the same logical create should reuse the same key
   * for the header to serve its purpose.
   */
  @POST("conversations")
  suspend fun createConversation(
    @Header("Authorization") token: String,
    @Header("idempotency-key") idempotencyKey: String,
    @Body request: CreateConversationRequest,
  ): CreateConversationResponse

  /**
   * Sends the sync parameters in the request body instead of query cursors, yet decodes into the
   * same GetMessagesResponse type as getMessages.
   */
  @POST("conversations/{conversation_id}/messages/sync")
  suspend fun syncMessages(
    @Header("Authorization") token: String,
    @Path("conversation_id") conversationId: String,
    @Body request: PostMessagesSyncRequestParams,
  ): GetMessagesResponse

  /**
   * As with createConversation, the caller should keep the idempotency key the same across retries
   * of one message.
   */
  @POST("conversations/{conversation_id}/messages")
  suspend fun sendMessage(
    @Header("Authorization") token: String,
    @Header("idempotency-key") idempotencyKey: String,
    @Path("conversation_id") conversationId: String,
    @Body request: SendMessageRequest,
  ): MessageResponse

  @GET("conversations/{conversation_id}/messages/{message_id}")
  suspend fun getMessage(
    @Header("Authorization") token: String,
    @Path("conversation_id") conversationId: String,
    @Path("message_id") messageId: String,
  ): GetMessageResponse

  @GET("conversations/{conversation_id}")
  suspend fun getConversation(
    @Header("Authorization") token: String,
    @Path("conversation_id") conversationId: String,
  ): GetConversationResponse
}
