/*
 * Retrofit interface that POSTs a read-receipt request body for one conversation, sending the
 * caller's Authorization header value unchanged.
 */
package app.conversation.readreceipt

import com.jaltanor.converse.feature.conversation.shared.data.readreceipt.ReadReceiptRequestParams
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

public interface ReadReceiptApi {
    /**
     * The conversation id fills the path segment, and the function returns Unit, so no response
     * body is read.
     */
    @POST("conversations/{conversation_id}/messages/readBy")
    public suspend fun markAsRead(
        @Header("Authorization") bearer: String,
        @Path("conversation_id") conversationId: String,
        @Body request: ReadReceiptRequestParams
    )
}
