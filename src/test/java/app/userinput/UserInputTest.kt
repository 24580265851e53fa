/*
 * Composes the message composer with no images and no-op callbacks, types into its text field by
 * test tag, and checks that the send button appears only once the text is not blank.
 */
package app.userinput

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTextInput
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The conversation's message composer. */
@RunWith(RobolectricTestRunner::class)
class UserInputTest {

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun sendButtonShowsOnlyForNonBlankText() {
        compose.setContent {
            UserInput(showAddAttachment = true, images = emptyList(), onAddAttachmentClicked = {}, onImageCloseClicked = {}, onSendMessageClicked = {})
        }

        // Whitespace only, so the text is still blank and no send button shows.
        compose.onNodeWithTag("ComposerTextInputView").performTextInput("   ")
        compose.onNodeWithTag("SendMessageButton").assertDoesNotExist()

        // performTextInput appends, so the field now holds "   hi", which is not blank.
        compose.onNodeWithTag("ComposerTextInputView").performTextInput("hi")
        compose.onNodeWithTag("SendMessageButton").assertExists()
    }
}
