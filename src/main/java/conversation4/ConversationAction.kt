/*
 * Sealed set of two actions, each carrying the acting contact.
 */
package conversation4

import app.viewmodel.Defaults
import com.jaltanor.converse.core.contact.data.ContactEntity

internal sealed class ConversationAction : Defaults() {

  data class OpenConversations(val self: ContactEntity) : ConversationAction()

  /**
   * Metadata values are String here, while the dialog params allow Any values.
   */
  data class StartConversation(
    val self: ContactEntity,
    val content: String?,
    val hostAppMetadata: HashMap<String, String>?
  ) : ConversationAction()
}
