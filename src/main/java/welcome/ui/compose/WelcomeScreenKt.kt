/*
 * Renders the inbox screen from one InboxState: a toolbar on top and, below it, either a loading
 * indicator or the view matching the state's subtype. WelcomeScreen builds the frame and chooses
 * between loading and content, then Content picks the view by runtime type and forwards only the
 * callbacks that view accepts. The LazyListState from ScreenWithTopBar's content lambda flows
 * through Content to each list view; Resolution does not take it. All user actions leave through
 * callbacks, and no state is held here.
 */
package welcome.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import com.jaltanor.converse.feature.zendator.data.QuickMessage
import conversation2.Conversation
import app.inbox.ui.PreferenceUiModel
import app.inbox.ui.InboxState
import app.inbox.ui.InboxState.ArchiveState
import app.inbox.ui.InboxState.HistoryState
import app.inbox.ui.InboxState.QuickMessageDetailsState
import app.inbox.ui.InboxState.ResolutionState
import app.inbox.ui.InboxState.WelcomeState
import app.quickmessage.QuickMessageDetails
import converse.toolbar.Toolbar
import converse.toolbar.ToolbarAction
import topbar.ScreenWithTopBar
import ui.Loading

/**
 * Stateless entry point: the caller owns uiState and handles every callback, so the screen changes
 * only when the caller passes a new uiState back in.
 */
@Composable
fun WelcomeScreen(
    uiState: InboxState,
    onBackClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    onQuickMessageClicked: (QuickMessage) -> Unit,
    onConversationClicked: (Conversation) -> Unit,
    onSeeAllClicked: () -> Unit,
    onArchiveClicked: () -> Unit,
    onPreferenceClicked: (PreferenceUiModel) -> Unit,
    onResolveClicked: () -> Unit,
    onOpenChatClicked: () -> Unit
) {
    ScreenWithTopBar(
        topBar = {
            Toolbar(
                modifier = Modifier.statusBarsPadding(),
                leftAction = if (uiState.showBack) {
                    // The left slot stays empty unless showBack is true, while the close action is
                    // always present, so onCloseClicked works in every state, loading included.
                    ToolbarAction.backAction(onClick = onBackClicked)
                } else null,
                rightAction = ToolbarAction.closeAction(onClick = onCloseClicked)
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // While loading is true the subtype view is not composed at all, so none of the
                // content callbacks can fire.
                if (uiState.loading) {
                    // weight(1f) gives the indicator the Column's remaining height, and
                    // CenterHorizontally centres it across the width.
                    Loading(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxSize()
                            .align(Alignment.CenterHorizontally)
                    )
                } else {
                    // it is the LazyListState that ScreenWithTopBar hands to its content lambda;
                    // it is passed on here, not created.
                    Content(
                        modifier = Modifier.weight(1f).fillMaxSize(),
                        listState = it,
                        uiState = uiState,
                        onQuickMessageClicked = onQuickMessageClicked,
                        onConversationClicked = onConversationClicked,
                        onSeeAllClicked = onSeeAllClicked,
                        onArchiveClicked = onArchiveClicked,
                        onPreferenceClicked = onPreferenceClicked,
                        onResolveClicked = onResolveClicked,
                        onOpenChatClicked = onOpenChatClicked
                    )
                }
            }
        }
    )
}

/**
 * Takes every callback WelcomeScreen receives except back and close, and sends each only to the
 * views that use it; onArchiveClicked, for example, reaches History alone.
 */
@Composable
private fun Content(
    modifier: Modifier = Modifier,
    listState: LazyListState,
    uiState: InboxState,
    onQuickMessageClicked: (QuickMessage) -> Unit,
    onConversationClicked: (Conversation) -> Unit,
    onSeeAllClicked: () -> Unit,
    onArchiveClicked: () -> Unit,
    onPreferenceClicked: (PreferenceUiModel) -> Unit,
    onResolveClicked: () -> Unit,
    onOpenChatClicked: () -> Unit
) {
    // Smart casts narrow uiState in each branch, so each view gets its own state type; Welcome
    // alone receives onSeeAllClicked and onPreferenceClicked.
    when (uiState) {
        is WelcomeState -> Welcome(
            modifier = modifier,
            listState = listState,
            uiState = uiState,
            onQuickMessageClicked = onQuickMessageClicked,
            onConversationClicked = onConversationClicked,
            onSeeAllClicked = onSeeAllClicked,
            onPreferenceClicked = onPreferenceClicked
        )

        is HistoryState -> History(
            modifier = modifier,
            listState = listState,
            uiState = uiState,
            onConversationClicked = onConversationClicked,
            onArchiveClicked = onArchiveClicked
        )

        is ArchiveState -> Archive(
            modifier = modifier,
            listState = listState,
            uiState = uiState,
            onConversationClicked = onConversationClicked
        )

        is QuickMessageDetailsState -> QuickMessageDetails(
            modifier = modifier,
            listState = listState,
            uiState = uiState,
            onQuickMessageClicked = onQuickMessageClicked
        )

        is ResolutionState -> Resolution(
            modifier = modifier,
            uiState = uiState,
            onResolveClicked = onResolveClicked,
            onOpenChatClicked = onOpenChatClicked
        )
    }
}
