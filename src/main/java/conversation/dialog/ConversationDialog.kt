/*
 * Shows a modal dialog that offers to open existing conversations and, when the UI state allows
 * it, to start a new one. The caller supplies a callback for dismissal and one for each button,
 * and the dialog reads only canStartConversation from the state. The content is stacked
 * vertically: title, message, a primary button, then an optional secondary button.
 */
package conversation.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import button.PrimaryButton
import button.showSecondaryButton
import conversation4.ConversationDialogUiState
import strings.ContentStringRes
import ui.theme.getTypography as currentTypography
import ui.theme.getColors

@Composable
internal fun ConversationDialog(
    uiState: ConversationDialogUiState,
    onDismissRequest: () -> Unit,
    onOpenConversationsClicked: () -> Unit,
    onStartConversationClicked: () -> Unit,
) {
    val shape: Shape = RoundedCornerShape(size = 16.dp)
    val maxWidth = 494.dp
    val dividerHeight = 8.dp
    val buttonHeight = 56.dp
    // Setting usePlatformDefaultWidth to false drops the platform's default dialog width, so the
    // width comes only from the Surface modifiers below.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        ),
    ) {
        // widthIn comes before padding, so the 494dp cap includes the 16dp margin on each side,
        // and the visible card is at most 462dp wide (494 minus 2 × 16).
        Surface(
            modifier = Modifier
                .widthIn(max = maxWidth)
                .padding(16.dp),
            shape = shape,
            color = getColors(MaterialTheme).backgroundColors.dialog,
        ) {
            Column(
                modifier = Modifier.padding(24.dp),
            ) {
                Text(
                    text = stringResource(ContentStringRes.conversation_dialog_title),
                    style = currentTypography(MaterialTheme).title1.copy(color = getColors(MaterialTheme).textColors.primary),
                )
                Spacer(modifier = Modifier.height(dividerHeight))
                Text(
                    text = stringResource(ContentStringRes.conversation_dialog_message),
                    style = currentTypography(MaterialTheme).body1.copy(color = getColors(MaterialTheme).textColors.primary),
                )
                Spacer(modifier = Modifier.height(24.dp))
                PrimaryButton(
                    text = stringResource(ContentStringRes.conversation_dialog_open_conversations),
                    onClick = onOpenConversationsClicked,
                )
                // The secondary button and the spacer above it are composed only when
                // canStartConversation is true; otherwise the column ends at the primary button.
                if (uiState.canStartConversation) {
                    Spacer(modifier = Modifier.height(dividerHeight))
                    // This button is given full width and the 56dp height explicitly, while the
                    // primary button is passed no modifier at all.
                    showSecondaryButton(
                        modifier =
                        Modifier.fillMaxWidth().height(buttonHeight),
                        text = stringResource(ContentStringRes.conversation_dialog_start_conversation),
                        onClick = onStartConversationClicked,
                    )
                }
            }
        }
    }
}
