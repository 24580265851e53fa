package app.inbox.ui

import app.viewmodel.Defaults
import com.jaltanor.converse.core.contact.data.ContactEntity
import conversation.ConversationFlow

/**
 * Sealed, so a when over events must handle every subtype.
 */
internal sealed class NavigationEvent : Defaults() {
  /**
   * Navigate to a conversation.
   *
   * @param conversationFlowType The type of conversation flow.
   * @param conversationId ID of the conversation, if any.
   * @param content Optional content for the conversation.
   * @param self User's contact information.
   * @param pathId Optional path ID.
   */
  data class NavigateToConversation(
      val conversationFlowType: ConversationFlow,
      val conversationId: String? = null,
      val content: String? = null,
      val self: ContactEntity,
      val pathId: String? = null,
  ) : NavigationEvent()

  /**
   * Has no payload; every Dismiss is the same singleton instance.
   */
  object Dismiss : NavigationEvent()
}
