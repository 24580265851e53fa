/*
 * Composes real widgets inside ConverseTheme or AppTheme with the Compose test rule, finds them by
 * text or content description, clicks them and counts which callbacks ran. One test goes below
 * Compose to the Android accessibility provider to read what a screen reader gets for a translated
 * chat bubble. Another drives TextInputWidget, whose text lives in state the test holds and
 * changes only through onTextChanged, to show its input filters and its clear button.
 */
package ui.theme

import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.input.TextFieldValue
import app.chat.bubbles.TextChatBubble
import app.chat.message.MessageData
import app.contactinfo.ContactValue
import app.notification.inapp.InAppNotification
import app.theme.MaxLinesInputFilter
import app.ui.textbutton.TextButtonComponent
import com.jaltanor.converse.feature.conversation.shared.data.message.FromTo
import com.lanmevia.ralvelio.ui.composable.ClearButton
import com.lanmevia.ralvelio.ui.composable.TextInputWidget
import kotlinx.collections.immutable.persistentListOf
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import button.PrimaryButton
import com.lanmevia.ralvelio.ui.composable.BackButton
import com.lanmevia.ralvelio.ui.composable.InlineNotificationWidget
import converse.toolbar.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import theme.AppTheme
import ui.compose.error.FullscreenError

// A phone-sized screen, so the error screen below the toolbar and button fits on it.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ThemeWidgetsTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun chatWidgetsRenderInConverseTheme() {
        // Each counter is bumped by one callback, so a count of 1 means the click reached that
        // callback exactly once.
        var clicks = 0
        var retries = 0
        var dismissals = 0
        compose.setContent {
            ConverseTheme(darkTheme = false) {
                Column {
                    Toolbar(title = "Support", subtitle = "Online")
                    PrimaryButton(text = "Send", onClick = { clicks++ })
                    InAppNotification(title = "Anna", description = "Your order is here", avatarUrl = null, onDismiss = { dismissals++ }, onClick = {})
                    FullscreenError(title = "No connection", description = "Check your network", onRetry = { retries++ })
                }
            }
        }
        // assertIsDisplayed needs each node on screen, including the error screen, which comes
        // last in the column.
        compose.onNodeWithText("Support").assertIsDisplayed()
        compose.onNodeWithText("Online").assertIsDisplayed()
        compose.onNodeWithText("No connection").assertIsDisplayed()
        compose.onNodeWithText("Send").performClick()
        // The retry button's label comes from the app's string resources.
        compose.onNodeWithText("Try again").performClick()
        assertEquals(1, clicks)
        assertEquals(1, retries)
        compose.onNodeWithText("Your order is here").assertIsDisplayed()
        // The dismiss control shows no text, so it is found by its content description.
        compose.onNodeWithContentDescription("Dismiss notification").performClick()
        assertEquals(1, dismissals)
    }

    @Test
    fun aTranslatedTextBubbleWhoseLinkIsNoLongerInItsTextRendersAndReadsOut() {
        // The links were found in the original text; the translation no longer holds the address.
        val message = MessageData(
            id = "m-1", externalId = null, content = "Rufen Sie uns an", hyperlinks = listOf(ContactValue.PhoneNumber("+358 40 123")),
            from = FromTo("agent-1", "user"), isOutgoing = false, formattedDate = "Today", timestamp = "12:00",
            type = MessageData.MessageType.TEXT, isTranslated = true,
        )
        // The composition's View is captured so its AccessibilityNodeProvider can be asked for a
        // node, as a screen reader would.
        var view: View? = null
        compose.setContent {
            view = LocalView.current
            ConverseTheme(darkTheme = false) {
                TextChatBubble(
                    message = message, cachedItemIds = emptySet(), sentItemIds = emptySet(), receivedItemIds = emptySet(),
                    seenItemIds = emptySet(), errorItemIds = emptySet(), onCopyClicked = {}, onHyperlinkClicked = {},
                )
            }
        }
        // The semantics node's id serves as the virtual view id that createAccessibilityNodeInfo
        // takes.
        val bubble = compose.onNodeWithText("Rufen Sie uns an").assertIsDisplayed().fetchSemanticsNode()
        // What a screen reader asks for: the text with its styled spans.
        val info = view!!.accessibilityNodeProvider.createAccessibilityNodeInfo(bubble.id)
        // Reads out the translated text alone, even though hyperlinks lists a phone number that
        // the text no longer contains.
        assertEquals("Rufen Sie uns an", info!!.text.toString())
    }

    @Test
    fun supportWidgetsRenderInAppTheme() {
        var backs = 0
        var undos = 0
        compose.setContent {
            // Dark theme here, unlike the chat widgets test.
            AppTheme(darkTheme = true) {
                Column {
                    // BackButton shows no text; its content description "Back" finds it below.
                    BackButton(onClick = { backs++ })
                    TextButtonComponent(text = "Undo", onClick = { undos++ })
                    InlineNotificationWidget(title = "Order delayed", message = "The courier is on the way") {}
                }
            }
        }
        compose.onNodeWithText("Order delayed").assertIsDisplayed()
        compose.onNodeWithText("The courier is on the way").assertIsDisplayed()
        compose.onNodeWithContentDescription("Back").performClick()
        assertEquals(1, backs)
        compose.onNodeWithText("Undo").performClick()
        assertEquals(1, undos)
    }

    @Test
    fun textInputRefusesEditsItsFiltersRejectAndClears() {
        // Held outside the composition, so the widget shows only what this state holds: an edit
        // the filters refuse leaves it unchanged, and writes from onTextChanged recompose the
        // field.
        var text by mutableStateOf(TextFieldValue(""))
        compose.setContent {
            AppTheme(darkTheme = false) {
                TextInputWidget(
                    placeholder = "Add a comment",
                    text = text,
                    onTextChanged = { text = it },
                    trailingDecorator = { ClearButton(text.text.isNotEmpty()) { text = TextFieldValue("") } },
                    inputFilters = persistentListOf(MaxLinesInputFilter(maxLines = 2)),
                )
            }
        }
        // While empty, the field shows its placeholder, so the node is found by "Add a comment";
        // afterwards it is found by its content.
        compose.onNodeWithText("Add a comment").performTextInput("one\ntwo")
        assertEquals("one\ntwo", text.text)
        // "\nthree" would add a third line against maxLines = 2, so the filter refuses the whole
        // edit and the state keeps "one\ntwo".
        compose.onNodeWithText("one\ntwo").performTextInput("\nthree")
        assertEquals("one\ntwo", text.text)
        // Clearing goes through the trailing decorator and empties the state.
        compose.onNodeWithContentDescription("Clear text").performClick()
        assertEquals("", text.text)
    }
}
