package ui.theme

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue
import app.notification.inapp.InAppNotification
import app.theme.MaxLinesInputFilter
import app.ui.textbutton.TextButtonComponent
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
        compose.onNodeWithText("Support").assertIsDisplayed()
        compose.onNodeWithText("Online").assertIsDisplayed()
        compose.onNodeWithText("No connection").assertIsDisplayed()
        compose.onNodeWithText("Send").performClick()
        // The retry button's label comes from the app's string resources.
        compose.onNodeWithText("Try again").performClick()
        assertEquals(1, clicks)
        assertEquals(1, retries)
        compose.onNodeWithText("Your order is here").assertIsDisplayed()
        compose.onNodeWithContentDescription("Dismiss notification").performClick()
        assertEquals(1, dismissals)
    }

    @Test
    fun supportWidgetsRenderInAppTheme() {
        var backs = 0
        var undos = 0
        compose.setContent {
            AppTheme(darkTheme = true) {
                Column {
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
        compose.onNodeWithText("Add a comment").performTextInput("one\ntwo")
        assertEquals("one\ntwo", text.text)
        compose.onNodeWithText("one\ntwo").performTextInput("\nthree")
        assertEquals("one\ntwo", text.text)
        compose.onNodeWithContentDescription("Clear text").performClick()
        assertEquals("", text.text)
    }
}
