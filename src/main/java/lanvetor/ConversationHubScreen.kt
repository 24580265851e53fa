/*
 * Renders the conversation hub screen: a toolbar with a back action and an optional right action,
 * above a body chosen by the type of uiState. ConversationHubScreen switches on the state. Loading
 * shows Loading, an error shows a fullscreen message, success shows the content, and any other
 * state leaves the body blank. The success content stacks the filter control, a separator, and
 * then either the conversation list or a placeholder for the current filter. None of these
 * composables hold state of their own: each user action leaves through a callback, and the list
 * scroll state comes from ScreenWithTopBar's content lambda.
 */
package lanvetor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import converse.conversationhub.ConversationFilterType
import converse.conversationhub.ConversationHubState
import conversation2.Conversation
import conversation3.ConversationList
import ui.compose.error.FullscreenError
import resources.R
import converse.toolbar.Toolbar
import converse.toolbar.ToolbarAction
import topbar.ScreenWithTopBar
import ui.Loading
import ui.Separator

@Composable
fun ConversationHubScreen(
    uiState: ConversationHubState,
    onBackClicked: () -> Unit,
    onSettingsClicked: () -> Unit,
    onFilterSelected: (ConversationFilterType) -> Unit,
    onConversationClicked: (Conversation) -> Unit,
) {
    // The toolbar is built for every state, so back navigation stays available while loading or
    // after an error.
    ScreenWithTopBar(
        topBar = {
            ConversationHubToolbar(
                showSettings = uiState.isShowSettings,
                onBackClicked = onBackClicked,
                onSettingsClicked = onSettingsClicked,
            )
        },
        content = { listState ->
        when (uiState) {
            is ConversationHubState.LoadingState -> {
                Loading()
            }
            is ConversationHubState.ErrorState -> {
                ConversationHubError()
            }
            is ConversationHubState.SuccessState -> {
                // Only SuccessState carries the conversations and the filter type, so the smart
                // cast in this branch is what lets ConversationHubContent take the narrower type.
                ConversationHubContent(
                    listState = listState,
                    state = uiState,
                    onFilterSelected = onFilterSelected,
                    onConversationClicked = onConversationClicked,
                )
            }
            else -> {
            }
        }
    })
}

@Composable
private fun ConversationHubToolbar(
    showSettings: Boolean,
    onBackClicked: () -> Unit,
    onSettingsClicked: () -> Unit,
) {
    // Top and horizontal safe drawing insets keep the toolbar clear of the status bar and display cutouts.
    Toolbar(
        modifier = Modifier.windowInsetsPadding(
            WindowInsets.safeDrawing.only(WindowInsetsSides.Top + WindowInsetsSides.Horizontal)
        ),
        title = stringResource(R.string.conversation_hub_title),
        leftAction = ToolbarAction.backAction(onBackClicked),
        rightAction = if (showSettings) {
            // When showSettings is true, the right slot gets the close action, and it still
            // reports through onSettingsClicked; otherwise null is passed for the right action.
            ToolbarAction.closeAction(onSettingsClicked)
        } else {
            null
        },
    )
}

@Composable
private fun ConversationHubError() {
    FullscreenError(
        title = stringResource(R.string.conversation_hub_error_title),
        description = stringResource(R.string.conversation_hub_error_message),
    )
}

/**
 * listState is used only by the LazyColumn, so no scroll position applies while the empty
 * placeholder is showing.
 */
@Composable
private fun ConversationHubContent(
    listState: LazyListState,
    state: ConversationHubState.SuccessState,
    onFilterSelected: (ConversationFilterType) -> Unit,
    onConversationClicked: (Conversation) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Filter section
        ConversationHubFilter(
            type = state.conversationHubType,
            onFilterSelected = onFilterSelected,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
        )

        Separator()

        // Conversation list or empty state
        if (state.conversations.isEmpty()) {
            // An empty list for the current filter, such as no ARCHIVED conversations, shows the
            // placeholder titled for that filter instead of an empty list.
            EmptyConversationHub(
                conversationHubType = state.conversationHubType,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            )
        } else {
            LazyColumn(state = listState) {
                ConversationList(
                    conversations = state.conversations,
                    onConversationClicked = onConversationClicked,
                )
                // The trailing spacer is sized to the navigation bar inset, so the last
                // conversation can scroll up above the system navigation bar instead of staying
                // under it.
                item {
                    Spacer(modifier = Modifier.navigationBarsPadding())
                }
            }
        }
    }
}
