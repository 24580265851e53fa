/*
 * Builds the conversation screen's toolbar from the UI state. The conversation flow type picks the
 * title, the subtitle and the left action, and the auto-translation flag decides whether a right
 * action appears at all. Click handlers come from the navigation callback as method references.
 * The four helpers are composable so that they can read string resources.
 */
package app.conversation.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.type.AppType
import com.jaltanor.converse.feature.conversaton.core.shared.ui.ConversationNavigationCallback
import conversation.ConversationFlow
import app.conversation.action.ConversationUiState
import strings.ContentStringRes
import converse.toolbar.Toolbar
import converse.toolbar.ToolbarAction

@Composable
fun ConversationToolBar(
    uiState: ConversationUiState,
    isDarkTheme: Boolean,
    navigationCallback: ConversationNavigationCallback
) {
    // A support title falls back to a string resource when no support member's first name is
    // assigned, while a peer-to-peer title can end up null.
    val title = toTitle(uiState.conversationFlowType, uiState.assignedSupportMemberFirstName)
    val subtitle = toSubtitle(uiState.conversationFlowType)
    val leftToolbarAction = toLeftToolbarAction(
        conversationFlowType = uiState.conversationFlowType,
        backAction = navigationCallback::onBackClicked,
        closeAction = navigationCallback::onCloseClicked
    )
    val rightToolbarAction = toRightToolbarAction(
        uiState = uiState,
        moreClick = navigationCallback::onMoreClicked
    )

    Toolbar(
        title = title,
        subtitle = subtitle,
        leftAction = leftToolbarAction,
        rightAction = rightToolbarAction,
        isDark = isDarkTheme
    )
}

@Composable
private fun toLeftToolbarAction(
    conversationFlowType: ConversationFlow,
    backAction: () -> Unit,
    closeAction: () -> Unit
): ToolbarAction {
    // Peer-to-peer chats close and support chats go back. The when has no else branch, so it
    // compiles only while these two cases cover every ConversationFlow.
    return when (conversationFlowType) {
        is ConversationFlow.PeerToPeerFlow -> ToolbarAction.closeAction(closeAction)
        ConversationFlow.SupportFlow -> ToolbarAction.backAction(backAction)
    }
}

@Composable
private fun toRightToolbarAction(
    uiState: ConversationUiState,
    moreClick: () -> Unit
): ToolbarAction? {
    // When auto-translation is available, a help action shows and forwards its click to
    // onMoreClicked. Null leaves the right side of the toolbar empty.
    return if (uiState.autoTranslationAvailable) {
        ToolbarAction.helpAction { moreClick() }
    } else {
        null
    }
}

@Composable
private fun toSubtitle(conversationFlowType: ConversationFlow): String? {
    // Only a Courier peer gets a subtitle; Consumer peers and support chats return null.
    return when (conversationFlowType) {
        is ConversationFlow.PeerToPeerFlow -> when (conversationFlowType.peerType) {
            AppType.Courier -> stringResource(ContentStringRes.courierSubtitle)
            AppType.Consumer -> null
        }

        ConversationFlow.SupportFlow -> null
    }
}

@Composable
private fun toTitle(conversationFlowType: ConversationFlow, title: String?): String? =
    when (conversationFlowType) {
        is ConversationFlow.PeerToPeerFlow -> conversationFlowType.peer.name?.firstName
        // For example, a support flow with first name null shows the supportTitle string, while a
        // first name of "Ana" shows "Ana" as is.
        ConversationFlow.SupportFlow -> title ?: stringResource(ContentStringRes.supportTitle)
    }
