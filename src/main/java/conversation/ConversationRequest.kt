package conversation

import app.config.CountryCode
import com.jaltanor.converse.feature.conversation.shared.data.p2p.ConversationGrant

/**
 * Sealed, so a when over requests must handle both PeerToPeer and Support.
 */
sealed class ConversationRequest {
    data class PeerToPeer(
        val conversationGrant: ConversationGrant,
        val idempotencyKey: String?,
        val externalId: String?,
        val body: String?,
        val countryCode: CountryCode?,
    ) : ConversationRequest()

    /**
     * All fields are nullable. Only Support carries attachments, metadata maps, pathId and
     * selectedLanguage.
     */
    data class Support(
        val idempotencyKey: String?,
        val externalId: String?,
        val body: String?,
        val attachments: List<*>?,
        val countryCode: CountryCode?,
        val hostAppMetadata: HashMap<*, *>?,
        val previousConversationMetadata: HashMap<*, *>?,
        val pathId: String?,
        val selectedLanguage: String?
    ) : ConversationRequest()
}
