/*
 * Immutable input for the conversation dialog; the message and metadata may be null.
 */
package conversation4

import com.jaltanor.converse.core.contact.data.ContactEntity

data class ConversationDialogActivityParams(
  val self: ContactEntity,
  val canStartConversation: Boolean,
  val initialMessage: String?,
  val hostAppMetadata: HashMap<String, Any>?
)
