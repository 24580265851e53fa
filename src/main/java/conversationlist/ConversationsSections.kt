package conversationlist

import androidx.annotation.StringRes
import androidx.compose.foundation.lazy.LazyListScope
import conversation.ui2.buildConversationsSection as conversationsSection
import conversation2.Conversation

/** A titled list of conversations, as the welcome screen adds it. */
fun LazyListScope.buildConversationsSection(
    @StringRes title: Int,
    conversations: List<Conversation>,
    onClick: (Conversation) -> Unit,
) = conversationsSection(title, conversations, onClick)

/** The same, with a "See all" action in its header. */
fun LazyListScope.buildConversationsSectionWithSeeAll(
    @StringRes title: Int,
    conversations: List<Conversation>,
    onClick: (Conversation) -> Unit,
    onClickSeeAll: () -> Unit,
) = conversationsSection(title, conversations, onClick, onClickSeeAll)
