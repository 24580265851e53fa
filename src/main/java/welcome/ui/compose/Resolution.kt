/*
 * Lays out a resolution prompt as a single column. The title and description from ResolutionState
 * sit at the top, followed by a primary resolve button. When showChat is set, a separator and a
 * secondary-coloured open chat button are added below it. Both buttons only forward their clicks
 * to the caller's lambdas.
 */
package welcome.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.inbox.ui.InboxState
import app.resources.ContentStringRes
import app.resources.RatingStringRes
import button.PrimaryButton
import textcomponents.Description
import textcomponents.Title
import ui.Separator
import ui.theme.getColors

@Composable
fun Resolution(
    modifier: Modifier = Modifier,
    uiState: InboxState.ResolutionState,
    onResolveClicked: () -> Unit,
    onOpenChatClicked: () -> Unit
) {
    Column(
        modifier = modifier
    ) {
        Title(text = uiState.title)

        Description(text = uiState.description)

        // This weighted spacer takes all the leftover height and pushes the buttons to the bottom.
        // Its minimum height keeps at least 24dp between the text and the buttons when the text is
        // long.
        Spacer(modifier = Modifier.weight(1f).defaultMinSize(minHeight = 24.dp))

        PrimaryButton(
            Modifier.padding(horizontal = 16.dp),
            stringResource(ContentStringRes.resolve),
            onClick = onResolveClicked
        )

        Spacer(modifier = Modifier.height(12.dp))

        // When showChat is false, the separator, the chat button and their spacers are all
        // dropped. That leaves only the 12dp gap under the resolve button before the inset spacer.
        if (uiState.showChat) {
            Separator()

            Spacer(modifier = Modifier.height(12.dp))
            PrimaryButton(
                Modifier.padding(horizontal = 16.dp),
                text = stringResource(ContentStringRes.open_chat),
                icon = RatingStringRes.ic_chat,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = getColors(MaterialTheme).buttons.secondary.background,
                    contentColor = getColors(MaterialTheme).buttons.secondary.content
                ),
                onClick = onOpenChatClicked
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        // The spacer's height matches the navigation bar inset, so the last button is not drawn
        // underneath the system navigation bar.
        Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }
}
