/*
 * Declares a Retrofit suspend call that GETs contact/conversations/updates, sending the given
 * value as the Authorization header.
 */
package app.chatbubble.api

import com.jaltanor.converse.feature.chatbubble.data.model.GetUpdatedConversationsResponse
import retrofit2.http.GET
import retrofit2.http.Header

interface ConversationUpdatesApi {
  @GET("contact/conversations/updates")
  suspend fun fetchUpdatedConversations(
    @Header("Authorization") bearer: String
  ): GetUpdatedConversationsResponse
}
