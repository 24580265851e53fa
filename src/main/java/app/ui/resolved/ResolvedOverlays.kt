/*
 * Picks an overlay for the bottom of a conversation screen from its resolution status: nothing, a
 * read-only resolved line, or a clickable reopen banner. Both variants sit above the navigation
 * bar and receive the assignee's first name.
 */
package app.ui.resolved

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.button.action.ContentStringRes
import app.conversation.action.ConversationUiState
import app.conversation.action.ConversationUiState.ResolutionStatus
import app.reopen.ReopenBanner
import androidx.compose.foundation.layout.navigationBarsPadding
import ui.theme.appColors
import ui.theme.appTypography

/**
 * Composable overlay that shows appropriate resolved/reopen banners based on the conversation state.
 */
@Composable
fun BoxScope.ResolvedOverlay(
    uiState: ConversationUiState,
    onReopenClick: () -> Unit,
) {
    // Each branch adds at most one child aligned inside the caller's Box, which is why this is a
    // BoxScope extension.
    when (uiState.getResolutionStatus()) {
        ResolutionStatus.NONE -> {}

        // The resolved line is padded only at the bottom, while the reopen banner below gets 8dp
        // on every side.
        ResolutionStatus.RESOLVED -> ResolvedText(
            text = uiState.assignedSupportMemberFirstName,
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 8.dp).navigationBarsPadding(),
        )

        ResolutionStatus.REOPENABLE -> ReopenBanner(
            text = uiState.assignedSupportMemberFirstName,
            onClick = onReopenClick,
            modifier = Modifier.align(Alignment.BottomCenter).padding(8.dp).navigationBarsPadding(),
        )
    }
}

@Composable
private fun ResolvedText(
    text: String?,
    modifier: Modifier = Modifier,
) {
    // Falls back to a generic name when no assignee name is known
    val displayName = text ?: stringResource(ContentStringRes.assigneeFallbackName)
    // The resolved message is formatted around the display name and drawn in the theme's secondary
    // text color.
    Text(
        text = stringResource(ContentStringRes.resolvedByAssignee, displayName),
        style = MaterialTheme.appTypography.body1.copy(
            color = MaterialTheme.appColors.textColors.secondary,
        ),
        modifier = modifier,
    )
}
