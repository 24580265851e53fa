/*
 * Adds a titled conversation section to a lazy list. It declares one header item, with the title
 * resolved from a string resource, and then hands the conversations to ConversationList. A null
 * header callback yields a header without an action button.
 */
package conversation.ui2

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import conversation3.ConversationList
import conversation2.Conversation

fun LazyListScope.buildConversationsSection(
    @StringRes titleRes: Int,
    conversations: List<Conversation>,
    onConversationClicked: (Conversation) -> Unit,
    onHeaderClick: (() -> Unit)? = null,
) {
    item {
        ConversationsSectionHeader(
            text = stringResource(id = titleRes),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            onClick = onHeaderClick
        )
    }

    // The header item is declared first, so whatever this adds comes after it in the list.
    ConversationList(conversations, onConversationClicked = onConversationClicked)
}
