/*
 * Checks how AnalyticsEventSender handles page UI events. Each test builds an unstarted Koin
 * application from AppModules.all(), so nothing is shared through a global Koin. The sender is
 * built from Koin-provided and hand-made collaborators and is given a UiEvent together with a
 * PageUiState. The first test collects what reaches the RalveLioEventBus listener. The second only
 * requires that handling an option from the page's second list doesn't throw.
 */
package support.events

import app.counter.PairCounter
import app.theme.AppModules
import app.time.CrashReporter
import app.time.TimeDurationProvider
import app.tracking.AnalyticsEventSender
import app.util.RalveLioEvent
import app.util.RalveLioEventBus
import feedback.UiEvent
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import page.PageUiState
import support.layer.analytics.DismissEvent
import support.repository.InMemoryInputsRepository
import actions.ActionUiState
import ui.options.OptionsListUiState
import ui.options.OptionsListUiState.OptionsListItemUiState

/** Analytics events of the help pages reach the listeners added to the support layer's event bus. */
@RunWith(RobolectricTestRunner::class)
class SupportLayerEventsTest {

    @Test
    fun closingAPageReachesTheListeners() {
        // koinApplication creates a private container per test, not started globally.
        val koin = koinApplication { modules(AppModules.all()) }.koin
        val received = mutableListOf<RalveLioEvent>()
        koin.get<RalveLioEventBus>().addListener { received += it }
        // Both koin.get() calls resolve by the parameter types at those positions.
        val sender = AnalyticsEventSender(koin.get(), PairCounter(first = 2), InMemoryInputsRepository(), TimeDurationProvider(), CrashReporter(), koin.get())
        val page = PageUiState(
            emptyList(), emptyList(), emptyList(), null,
            PageUiState.AnalyticsMetadata("start", "session-1", false, "start", 2),
            PageUiState.ComponentsSharedUiState(negativeFeedbackSubmitted = false, hasSelectedInputs = false),
        )

        sender.handleUiEvent(UiEvent.OnCloseButtonClicked, page)

        // single() also requires that closing the page sends exactly one event to the bus.
        assertEquals("support_layer_interaction_dismiss", (received.single() as DismissEvent).analyticsId)
    }

    @Test
    fun anOptionOfALaterListOnThePageDoesNotCrashEventHandling() {
        val koin = koinApplication { modules(AppModules.all()) }.koin
        val sender = AnalyticsEventSender(koin.get(), PairCounter(first = 2), InMemoryInputsRepository(), TimeDurationProvider(), CrashReporter(), koin.get())
        // Builds a one-item list in which the item's id, click event and slug all carry the same
        // id.
        fun options(id: String) = OptionsListUiState(
            "list-$id", persistentListOf(OptionsListItemUiState(id, "Option $id", UiEvent.ActionEvent.OnOptionsListItemClicked(ActionUiState.ExitActionUiState, id), "slug-$id")),
        )
        // "a" sits in the first list and "b" in the second.
        val page = PageUiState(
            listOf(options("a")), listOf(options("b")), emptyList(), null,
            PageUiState.AnalyticsMetadata("start", "session-1", false, "start", 2),
            PageUiState.ComponentsSharedUiState(negativeFeedbackSubmitted = false, hasSelectedInputs = false),
        )

        // The option sits in the body's list, not the header's, which is searched first: seeing and clicking it must not throw.
        sender.handleUiEvent(UiEvent.OnOptionsListItemViewed("b"), page)
        // There is no assertion: the test passes as long as neither the view nor the click event
        // throws.
        sender.handleUiEvent(UiEvent.ActionEvent.OnOptionsListItemClicked(ActionUiState.ExitActionUiState, "b"), page)
    }
}
