/*
 * Describes each inbox screen as an immutable state value, with one data class per view. Every
 * state shares the loading and showBack flags, so callers can read them without matching on the
 * concrete type. Visibility flags default to values derived from the lists passed in. copy() keeps
 * their old values unless they are passed again.
 */
package app.inbox.ui

import com.jaltanor.converse.feature.zendator.data.QuickMessage
import conversation2.Conversation as ConversationModel

/**
 * Sealed hierarchy representing the different states of the inbox UI. Each state contains the
 * necessary data to render its corresponding view.
 */
sealed interface InboxState {

  val loading: Boolean
  val showBack: Boolean

  /**
   * Welcome view state. A null maximumActiveConversations means there is no limit. With a limit of
   * 3 and three active conversations, shouldShowZendaTor is false. With two active conversations
   * it is true if any quick messages exist.
   */
  data class WelcomeState(
      override val loading: Boolean,
      override val showBack: Boolean,
      val activeConversations: List<ConversationModel>,
      val previousConversations: List<ConversationModel>,
      val zendaTor: List<QuickMessage>,
      val showPreviousConversations: Boolean = previousConversations.isNotEmpty(),
      val showActiveConversations: Boolean = activeConversations.isNotEmpty(),
      val preferences: List<PreferenceUiModel>,
      val name: String,
      val maximumActiveConversations: Int?,
  ) : InboxState {
    /** Quick messages are shown while there are any and the active conversation limit isn't reached. */
    val shouldShowZendaTor: Boolean
      get() =
          zendaTor.isNotEmpty() &&
              (maximumActiveConversations == null ||
                  activeConversations.size < maximumActiveConversations!!)
  }

  /**
   * History view state. showArchiveButton defaults to true only for a positive count, so a count
   * of 0 hides it and a count of 2 shows it.
   */
  data class HistoryState(
      override val loading: Boolean,
      override val showBack: Boolean,
      val activeConversations: List<ConversationModel>,
      val recentConversations: List<ConversationModel>,
      val archivedConversationCount: Int,
      val showArchiveButton: Boolean = archivedConversationCount > 0,
      val showActiveConversations: Boolean = activeConversations.isNotEmpty(),
      val showRecentConversations: Boolean = recentConversations.isNotEmpty(),
  ) : InboxState

  data class ArchiveState(
      override val loading: Boolean,
      override val showBack: Boolean,
      val archivedConversations: List<ConversationModel>,
  ) : InboxState

  data class QuickMessageDetailsState(
      override val loading: Boolean,
      override val showBack: Boolean,
      val title: String,
      val zendaTor: List<QuickMessage>,
  ) : InboxState

  data class ResolutionState(
      override val loading: Boolean,
      override val showBack: Boolean,
      val title: String,
      val description: String,
      val showChat: Boolean,
  ) : InboxState
}
