/*
 * Compose message composer. It stacks a separator, an image preview strip and a form row holding
 * an optional attach button, a text field and a send button. The typed text lives only in
 * UserInputForm's remembered state. The caller owns the image list, which is passed to both the
 * preview strip and the form. The form uses that list to decide whether sending is offered and
 * whether more attachments are allowed.
 */
package app.userinput

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.resources.ContentStringRes
import app.resources.RatingStringRes
import app.chat.message.ImageData
import com.lanmevia.ralvelio.ui.composable.ButtonType
import button.CircularButton
import imagepreview.ImagePreviewSection
import ui.Separator
import ui.converse.textfield.TextField

/**
 * User input area: a separator, previews of the attached images and the message form.
 */
@Composable
fun UserInput(
    modifier : Modifier = Modifier,
    showAddAttachment : Boolean,
    images: List<ImageData>,
    placeholder : String? = null,
    onAddAttachmentClicked: () -> Unit,
    onImageCloseClicked: (ImageData) -> Unit,
    onSendMessageClicked: (String) -> Unit,
) {
    Column(
        modifier = modifier.wrapContentHeight().testTag("UserInput")
    ) {
        Separator()
        // The preview strip animates in when the first image arrives and out when the list
        // empties.
        AnimatedVisibility(visible = images.isNotEmpty()) {
            ImagePreviewSection(
                modifier = Modifier.padding(top = 8.dp),
                images = images,
                onImageCloseClicked = onImageCloseClicked
            )
        }
        // The image list goes to the form as well, because its size and emptiness drive the attach
        // limit, placeholder and send visibility.
        UserInputForm(
            list = images,
            showAddAttachment = showAddAttachment,
            onAddAttachmentClicked = onAddAttachmentClicked,
            placeholder = placeholder,
            onSendMessageClicked = onSendMessageClicked
        )
    }
}

@Composable
private fun UserInputForm(
    list: List<Any>,
    showAddAttachment: Boolean,
    onAddAttachmentClicked: () -> Unit,
    placeholder: String?,
    onSendMessageClicked: (String) -> Unit,
) {
    Row {
        // The text survives recomposition but starts empty again if the form leaves composition.
        var textFieldValue by remember { mutableStateOf(TextFieldValue()) }
        // For example, "  " with no images hides send, but "  " with one image shows it, and
        // pressing it sends "  ".
        val hasContent = textFieldValue.text.isNotBlank() || list.isNotEmpty()
        if (showAddAttachment) {
            // With 4 images the button is enabled; at 5 or more it is disabled.
            CircularButton(
                modifier = Modifier.padding(start = 8.dp, top = 8.dp, bottom = 8.dp).align(Alignment.Bottom).testTag("AddAttachment"),
                onClick = onAddAttachmentClicked,
                enabled = list.size < 5,
                icon = RatingStringRes.ic_add_attachment,
            )
        }
        // The attachment placeholder is used only when the attach button is shown and an image
        // exists; otherwise the caller's placeholder is used, or "" if it is null.
        val text = if (showAddAttachment && list.isNotEmpty()) stringResource(ContentStringRes.attachment_placeholder) else placeholder ?: ""
        TextField(
            modifier = Modifier.padding(8.dp).weight(1f).testTag("ComposerTextInputView"),
            placeholderText = text,
            textFieldValue = textFieldValue,
            onValueChange = { textFieldValue = it }
        )
        AnimatedVisibility(visible = hasContent, modifier = Modifier.align(Alignment.Bottom)) {
            CircularButton(
                modifier = Modifier.padding(top = 8.dp, end = 8.dp, bottom = 8.dp).testTag("SendMessageButton"),
                type = ButtonType.PRIMARY,
                icon = RatingStringRes.ic_send,
                onClick = {
                    onSendMessageClicked.invoke(textFieldValue.text)
                    textFieldValue = TextFieldValue()
                }
            )
        }
    }
}
