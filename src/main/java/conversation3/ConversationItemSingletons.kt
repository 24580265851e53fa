/*
 * Holds ready-made composable lambdas as properties of one object, so each lambda is built once
 * and every caller gets the same instance. One wraps the unread indicator for use inside an
 * animated-visibility scope. The other two build a fixed support conversation and draw it with
 * ConversationItem inside a padded box on the theme's primary background.
 */
package conversation3

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import conversation2.Conversation
import ui.theme.getColors

internal object ConversationItemSingletons {
    /**
     * Typed as an extension on AnimatedVisibilityScope, so it can be passed directly as the
     * content of an AnimatedVisibility block; it only forwards to ShowUnreadMessageIndicator.
     */
    val unreadIndicator: @Composable AnimatedVisibilityScope.() -> Unit = @Composable {
        ShowUnreadMessageIndicator()
    }
    val activeConversationItem: @Composable () -> Unit = @Composable {
        // Differs from the inactive fixture only in isUnread and isActive, both true here and false
        // there.
        val conversation = Conversation.Support(
            id = "id",
            latestMessage = Conversation.LatestMessage.Message(
                isUnread = true,
                id = "",
                text = "Latest Message",
            ),
            isActive = true,
            updatedAt = "2:30 PM",
            assignee = Conversation.Assignee(
                name = "Lorem Ipsum",
            ),
        )
        // The colour is read from MaterialTheme inside the composable, so it follows whatever
        // theme is active where the lambda is invoked. Because padding comes after background, the
        // coloured area also covers the 8 dp padding.
        Box(
            modifier = Modifier
                .background(
                    MaterialTheme
                        .getColors()
                        .backgroundColors
                        .primary,

                    )
                .padding(8.dp),
        ) {
            ConversationItem(conversation = conversation)
        }
    }

    val inactiveConversationItem: @Composable () -> Unit = @Composable {
        val conversation = Conversation.Support(
            id = "id",
            latestMessage = Conversation.LatestMessage.Message(
                isUnread = false,
                id = "",
                text = "Latest Message",
            ),
            isActive = false,
            updatedAt = "2:30 PM",
            assignee = Conversation.Assignee(
                name = "Lorem Ipsum",
            ),
        )
        Box(
            modifier = Modifier
                .background(
                    MaterialTheme
                        .getColors()
                        .backgroundColors
                        .primary,

                    )
                .padding(8.dp),
        ) {
            ConversationItem(conversation = conversation)
        }
    }
}
