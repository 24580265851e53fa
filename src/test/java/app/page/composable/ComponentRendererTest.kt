/*
 * Renders a help page through ComponentRenderer after converting each block with the real
 * UiComponentMapping from AppModules. The tests check the visible texts, the event a click sends
 * to the callback, the chat button's tag after its animation starts, and the spacing between order
 * section titles. The screen size is fixed by the Config qualifiers, so bounds compare the same on
 * every run.
 */
package app.page.composable

import actions.ChatAction
import android.os.Parcelable
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.button.model.Button
import app.heading.Heading
import app.pagemapping.UiComponentMapping
import app.theme.AppModules
import drarirel.model.DrariRelButton
import feedback.UiEvent
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import orders.selection.OrderSelectionUi
import support.section.Section
import textblock.TextBlock
import ui.options.OptionsList

/** A help page's blocks, mapped by the support layer's own mappers, drawn through the renderer. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ComponentRendererTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Builds a standalone Koin application each time, not started globally, so the mappers come
     * from the app's real modules without touching other tests.
     */
    private fun mapper() = koinApplication {
        androidContext(ApplicationProvider.getApplicationContext())
        modules(AppModules.all())
    }.koin.get<UiComponentMapping>()

    @Test
    fun rendersAPageOfSeveralBlockTypes() {
        val mapper = mapper()
        // Each block is converted with index 0.
        val blocks = listOf(
            Heading("heading", null, "How can we help?"),
            TextBlock("text", "Pick the topic closest to your problem"),
            OptionsList("options", listOf(OptionsList.OptionsListItem("late", "My order is late", ChatAction.ServerAction("late_order"), "late"))),
            Section("section", "Still stuck?", emptyList(), listOf(
                Button("contact", "Contact us", Button.ButtonVariant.PRIMARY, Button.ButtonSize.MEDIUM, ChatAction.ServerAction("contact")),
            )),
        ).map { mapper.convert(it, 0) }
        // Collects every event the renderer passes to its callback.
        val events = mutableListOf<Parcelable>()

        compose.setContent {
            val owner = LocalLifecycleOwner.current
            Column {
                // The refund button and the DrariRel variant are both turned off for this page.
                blocks.forEach { ComponentRenderer(it, owner, { event -> events += event }, showRefundButton = false, showDrariRel = false) }
            }
        }

        listOf("How can we help?", "Pick the topic closest to your problem", "Still stuck?", "Contact us")
            .forEach { compose.onNodeWithText(it).assertExists() }
        compose.onNodeWithText("My order is late").performClick()
        compose.waitForIdle()
        // Only the options list item is clicked, so only one OnOptionsListItemClicked event is
        // expected, and its ServerActionUiState keeps the action id "late_order".
        assertEquals(listOf("late_order"), events.filterIsInstance<UiEvent.ActionEvent.OnOptionsListItemClicked>().map { (it.action as actions.ActionUiState.ServerActionUiState).id })
    }

    @Test
    fun aShownChatButtonWithAnEmptyLabelRendersWhileTheLabelAnimates() {
        val mapper = mapper()
        // The chat button has an empty label, yet it must still render.
        val button = mapper.convert(DrariRelButton("chat", "", ChatAction.NavigationAction.GoToChat(null, null)), 0)

        compose.setContent {
            ComponentRenderer(button, LocalLifecycleOwner.current, {}, showRefundButton = false, showDrariRel = true)
        }

        // The label's typing starts 200 ms in.
        compose.mainClock.advanceTimeBy(500)
        compose.onNodeWithTag("chat_with_support").assertExists()
    }

    @Test
    fun orderSectionTitlesAfterTheFirstKeepOneGap() {
        // Three sections with no cards, so only their titles and the gaps between them are drawn.
        val sections = listOf("Today", "This week", "Earlier").map { OrderSelectionUi.CardSection(it, emptyList()) }

        compose.setContent {
            ComponentRenderer(OrderSelectionUi("orders", sections), LocalLifecycleOwner.current, {}, showRefundButton = false, showDrariRel = false)
        }

        val titles = sections.map { compose.onNodeWithText(it.title).getUnclippedBoundsInRoot() }
        // The gap from the first title to the second must equal the gap from the second to the
        // third.
        assertEquals(titles[1].top - titles[0].bottom, titles[2].top - titles[1].bottom)
    }
}
