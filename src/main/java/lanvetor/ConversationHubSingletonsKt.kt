/*
 * Keeps composable lambdas as single shared instances: a spacer for list items and preview bodies
 * for ConversationHubScreen. The previews render the loading state, the error state, content with
 * two items and content with an empty list. Each preview passes four empty lambdas for the
 * screen's callbacks, so any interaction in them does nothing.
 */
package lanvetor

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import conversation2.Conversation
import converse.conversationhub.ConversationFilterType
import converse.conversationhub.ConversationHubState

internal object ConversationHubSingletonsKt {
    // Fixed-height spacer item for the conversation list
    public val itemContentLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(72.dp))
    }

    /**
     * Renders ConversationHubState.Loading, whatever the lambda's name suggests.
     */
    public val filterPreviewOpenLambda: @Composable () -> Unit = {
        ConversationHubScreen(ConversationHubState.Loading, {}, {}, {}, {})
    }

    /**
     * Renders ConversationHubState.Error with no-op callbacks.
     */
    public val filterPreviewClosedLambda: @Composable () -> Unit = {
        ConversationHubScreen(ConversationHubState.Error, {}, {}, {}, {})
    }

    /**
     * Content with the first flag true, the OPEN filter and two items. The items differ only in
     * their time label and header: "2:30 PM" with a titled header versus "Yesterday" with a
     * default one.
     */
    public val hubPreviewWithItemsLambda: @Composable () -> Unit = {
        ConversationHubScreen(
            ConversationHubState.Content(
                true,
                listOf(
                    Conversation.Item(
                        "id",
                        Conversation.LastMessage.Text(false, "", "Latest Message"),
                        false,
                        "2:30 PM",
                        Conversation.Header(title = "Lorem Ipsum"),
                    ),
                    Conversation.Item(
                        "id",
                        Conversation.LastMessage.Text(false, "", "Latest Message"),
                        false,
                        "Yesterday",
                        Conversation.Header(),
                    ),
                ),
                ConversationFilterType.OPEN,
            ),
            {},
            {},
            {},
            {},
        )
    }

    /**
     * Same as the previous preview, but with the first flag false and an empty list, still under
     * the OPEN filter.
     */
    public val hubPreviewEmptyLambda: @Composable () -> Unit = {
        ConversationHubScreen(
            ConversationHubState.Content(false, emptyList(), ConversationFilterType.OPEN),
            {},
            {},
            {},
            {},
        )
    }
}
