/*
 * Builds the rows of a conversation list inside a lazy list. The LazyListScope extension adds one
 * keyed item per conversation, wraps it in a clickable box and draws it with ConversationItem.
 * ConversationItem chooses the avatar, title and preview text by whether the conversation is
 * Support or PeerToPeer. It then shows the update time, and an animated dot from
 * ShowUnreadMessageIndicator while the latest message is unread. Colors and typography come from
 * the MaterialTheme extensions.
 */
package conversation3

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import conversation2.Conversation
import resources.R
import ui.Avatar
import ui.theme.getColors
import ui.theme.getTypography

/** Adds one row per conversation to the list it is called in; a click hands the conversation on. */
fun LazyListScope.ConversationList(
    conversations: List<Conversation>,
    onConversationClicked: (Conversation) -> Unit,
) {
    // Keying by id keeps each row's composition state attached to its conversation when the list
    // is reordered or refreshed. Lazy list keys must be unique, so two conversations with the same
    // id cannot be shown together.
    items(conversations, key = { it.id }) { conversation ->
        Box(modifier = Modifier.clickable { onConversationClicked(conversation) }) {
            // The clickable modifier sits on the wrapping Box, so a tap anywhere in the row, from
            // avatar to unread dot, reports this conversation.
            ConversationItem(conversation = conversation)
        }
    }
}

/** One conversation: who it is with, its latest message, when it changed and whether it is unread. */
@Composable
fun ConversationItem(conversation: Conversation) {
    // Read once per composition and shared by the title, preview and time texts below.
    val colors = MaterialTheme.getColors()
    val typography = MaterialTheme.getTypography()
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A Support conversation without an assignee passes null for both avatar values. For a
        // peer, the initials are the first letter of the first name, so "Sam" gives "S", and a
        // missing name gives null.
        when (conversation) {
            is Conversation.Support -> Avatar(conversation.assignee?.avatarUrl, conversation.assignee?.avatarInitials)
            is Conversation.PeerToPeer -> Avatar(conversation.peer.avatarUrl, conversation.peer.name?.firstName?.take(1))
        }
        // weight(1f) gives this column whatever width the avatar, time and dot leave over. A long
        // preview is then ellipsized rather than pushing the time out of the row.
        Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
            // Fallbacks: a Support conversation with no assignee name shows the support_title
            // string, and a peer with no first name shows an empty title.
            val title = when (conversation) {
                is Conversation.Support -> conversation.assignee?.name ?: stringResource(R.string.support_title)
                is Conversation.PeerToPeer -> conversation.peer.name?.firstName.orEmpty()
            }
            Text(text = title, style = typography.body1, color = colors.textColors.primary)
            // Any latest-message kind other than Message or Attachments leaves the preview empty.
            val preview = when (val message = conversation.latestMessage) {
                is Conversation.LatestMessage.Message -> message.text
                is Conversation.LatestMessage.Attachments -> stringResource(R.string.attachment_placeholder)
                else -> ""
            }
            // Capped at one line with an ellipsis, so every row keeps the same height whatever the
            // message length.
            Text(
                text = preview,
                style = typography.body3,
                color = colors.textColors.secondary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // updatedAt is already a string and is shown as given, without any formatting here.
        Text(text = conversation.updatedAt, style = typography.small, color = colors.textColors.secondary)
        // The dot is animated in and out when isUnread changes, instead of appearing or vanishing
        // at once.
        AnimatedVisibility(visible = conversation.latestMessage.isUnread) {
            ShowUnreadMessageIndicator()
        }
    }
}

/** The dot beside a conversation whose latest message the user has not read. */
@Composable
fun ShowUnreadMessageIndicator() {
    // An 8dp circle in the primary button background color, with 8dp of space separating it from
    // the time text.
    Box(
        modifier = Modifier
            .padding(start = 8.dp)
            .size(8.dp)
            .background(MaterialTheme.getColors().buttons.primary.background, CircleShape),
    )
}
