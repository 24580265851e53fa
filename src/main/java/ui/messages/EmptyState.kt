/*
 * Renders the placeholder shown when a conversation has no content, choosing its animation, title,
 * message and animation padding from the flow type. Four private when-expressions map each
 * ConversationFlowType case to a resource or size: Scoped cases branch further on their
 * ConversationScope, and Unscoped maps directly. EmptyState resolves all four once per
 * composition, then lays out the animation, an optional title with a spacer, and the message in a
 * centered column. A new scope or flow type must be added to every mapping function, because each
 * when is used as an expression and has to cover all cases.
 */
package ui.messages

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import conversation.ConversationFlowType
import lottie.LottieLoader
import resources.R
import scope.ConversationScope
import ui.theme.appColors
import ui.theme.appTypography

/**
 * Empty conversation placeholder: an animation, an optional title and a
 * message, all picked per [conversationFlowType].
 */
@Composable
fun EmptyState(
    conversationFlowType: ConversationFlowType,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier sizes the outer Box, and the column is centered inside it, so the
    // content stays in the middle of whatever space is given.
    Box(modifier = modifier) {
        Column(
            modifier = Modifier.fillMaxWidth().align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // All lookups happen before layout so that the title's presence can control both the
            // title block and the message style below.
            val iconResId = iconRes(conversationFlowType)
            val titleResId = titleRes(conversationFlowType)
            val messageResId = messageRes(conversationFlowType)
            // matchHeightConstraintsFirst fits the 1.5:1 box to the available height before the
            // width, so 120.dp of height gives a 180.dp-wide area. The padding from
            // horizontalPadding is then applied inside that box.
            LottieLoader(
                Modifier
                    .aspectRatio(1.5f, matchHeightConstraintsFirst = true)
                    .padding(horizontal = horizontalPadding(conversationFlowType)),
                iconResId,
            )
            // Unscoped flows yield a null title and show only the animation and the message. The
            // 8.dp spacer sits inside the let, so no gap is left when there is no title.
            titleResId?.let { title ->
                Text(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 68.dp),
                    text = stringResource(title),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.appTypography.title2.copy(color = MaterialTheme.appColors.textColors.primary),
                )
                Spacer(Modifier.height(8.dp))
            }
            // The message uses the same 68.dp side padding as the title, so both texts wrap at the
            // same width.
            Text(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 68.dp),
                text = stringResource(messageResId),
                textAlign = TextAlign.Center,
                // Without a title the message takes the larger body style.
                style = (
                    if (titleResId == null) {
                        MaterialTheme.appTypography.body1
                    } else {
                        MaterialTheme.appTypography.material.body2
                    }
                ).copy(color = MaterialTheme.appColors.textColors.primary),
            )
        }
    }
}

/** Animation resource for [conversationFlowType]. */
private fun iconRes(conversationFlowType: ConversationFlowType): Int =
    when (conversationFlowType) {
        is ConversationFlowType.Scoped ->
            when (conversationFlowType.scope) {
                ConversationScope.Primary -> R.raw.empty_state_primary
                ConversationScope.Secondary -> R.raw.empty_state_secondary
            }

        // Unscoped carries no scope, so it maps directly to its own animation without a nested
        // branch.
        ConversationFlowType.Unscoped -> R.raw.empty_state_unscoped
    }

/** Message string resource for [conversationFlowType]. */
private fun messageRes(conversationFlowType: ConversationFlowType): Int =
    when (conversationFlowType) {
        is ConversationFlowType.Scoped ->
            when (conversationFlowType.scope) {
                ConversationScope.Primary -> R.string.empty_state_primary_message
                ConversationScope.Secondary -> R.string.empty_state_secondary_message
            }

        ConversationFlowType.Unscoped -> R.string.empty_state_unscoped_message
    }

/**
 * Title string resource for [conversationFlowType], or null when no
 * title is shown.
 */
private fun titleRes(conversationFlowType: ConversationFlowType): Int? =
    when (conversationFlowType) {
        is ConversationFlowType.Scoped ->
            when (conversationFlowType.scope) {
                ConversationScope.Primary -> R.string.empty_state_primary_title
                ConversationScope.Secondary -> R.string.empty_state_secondary_title
            }

        // Returning null here both drops the title and switches the message to the body1 style in
        // EmptyState.
        ConversationFlowType.Unscoped -> null
    }

/** Horizontal padding around the animation for [conversationFlowType]. */
private fun horizontalPadding(conversationFlowType: ConversationFlowType): Dp =
    when (conversationFlowType) {
        is ConversationFlowType.Scoped ->
            when (conversationFlowType.scope) {
                ConversationScope.Primary -> 58.dp
                // The Secondary animation gets no side inset and spans its whole aspect-ratio box.
                // Primary and Unscoped are inset by 58.dp on each side.
                ConversationScope.Secondary -> 0.dp
            }
        ConversationFlowType.Unscoped -> 58.dp
    }
