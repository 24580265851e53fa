/*
 * Holds the data needed to start a conversation, with one variant for peer-to-peer requests and
 * one for support requests. Every field except the peer grant is nullable.
 */
package conversation

import app.config2.CountryCode
import com.jaltanor.converse.feature.conversation.shared.data.message.MessageAttachment
import com.jaltanor.converse.feature.conversation.shared.data.p2p.ConversationGrant

sealed class ConversationRequest {
    data class PeerToPeerRequest(
        val conversationGrant: ConversationGrant,
        val idempotencyKey: String?,
        val externalId: String?,
        val body: String?,
        val countryCode: CountryCode?,
    ) : ConversationRequest()

    /**
     * Unlike the peer variant, this one adds attachments, host and previous-conversation metadata,
     * a path id and a selected language.
     */
    data class SupportRequest(
        val idempotencyKey: String?,
        val externalId: String?,
        val body: String?,
        val attachments: List<MessageAttachment>?,
        val countryCode: CountryCode?,
        val hostAppMetadata: HashMap<String, String>?,
        val previousConversationMetadata: HashMap<String, String>?,
        val pathId: String?,
        val selectedLanguage: String?
    ) : ConversationRequest()
}
