/*
 * Holds the inputs for opening a conversation screen; only the self contact is required, and every
 * other field defaults to null.
 */
package app.conversation

import com.jaltanor.converse.core.contact.data.ContactEntity
import java.util.HashMap

data class ConversationActivityParams(
    val conversationId: String? = null,
    val initialMessage: String? = null,
    val hostAppMetadata: HashMap<String, String>? = null,
    val self: ContactEntity,
    val pathId: String? = null,
    val peer: ContactEntity? = null,
)
