/*
 * Shows the placeholder for a conversation hub filter that has no conversations: an animation, a
 * title chosen from the filter type, and a description shared by all filters. The caller's
 * modifier sizes and pads the whole column, and each text child fills its width.
 */
package lanvetor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import converse.conversationhub.ConversationFilterType
import lottie.LottieLoader
import resources.R
import ui.theme.appColors
import ui.theme.appTypography

@Composable
fun EmptyConversationHub(
    conversationHubType: ConversationFilterType,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        // Width is held at 1.5 times height, so 200dp high gives 300dp wide; passing true makes
        // the height constraints be tried first.
        LottieLoader(
            rawRes = R.raw.empty_conversation_hub_animation,
            modifier = Modifier.aspectRatio(1.5f, true)
        )

        // Title
        Text(
            text = stringResource(conversationHubType.getTitleResId()),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.appTypography.title2.copy(
                color = MaterialTheme.appColors.textColors.primary,
            )
        )

        Spacer(modifier = Modifier.height(12.dp))

        // Description
        Text(
            text = stringResource(R.string.empty_conversation_hub_description),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.appTypography.body1.copy(
                color = MaterialTheme.appColors.textColors.primary,
            )
        )
    }
}

/**
 * Maps each filter to its empty-state title. The when has no else branch, so a new filter type
 * will not compile until it is given a title here.
 */
private fun ConversationFilterType.getTitleResId(): Int {
    return when (this) {
        ConversationFilterType.OPEN -> R.string.empty_conversation_hub_open_title
        ConversationFilterType.CLOSED -> R.string.empty_conversation_hub_closed_title
        ConversationFilterType.ARCHIVED -> R.string.empty_conversation_hub_archived_title
    }
}
