/*
 * Turns one component state, typed as a BraveVexState subtype, into UI in one of two ways:
 * ComponentRenderer calls a composable directly, while renderRalveLioComponent adds items to a
 * lazy list. Both first ask shouldShowComponent whether to render at all, then branch with a when
 * over the same set of state types and send user actions back through a single onUiEvent callback.
 * Section states contain nested components, so each renderer passes itself in as the section's
 * render lambda, with the same flags, lifecycle owner and list state. The lazy variant also passes
 * two caller-owned MutableStates, quantities and comment, down to order item selection.
 */
package app.page.composable

import android.os.Parcelable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import app.ui.notification.NotificationBannerUiState
import app.notificationbanner.NotificationBannerComponent
import app.notificationbanner.notificationBannerComponent as addNotificationBannerComponent
import app.button.model.ButtonUiState
import support.button.ButtonComponent
import support.button.buttonComponent as addButtonComponent
import drarirel.model.DrariRelButtonUiModel as ChatWithSupportButtonUiState
import drarirel.ui.DrariRelButtonComponent
import drarirel.ui.drariRelButtonComponent as addChatWithSupportButtonComponent
import csat.BraveVexState
import app.csat3.BraveVexUiState
import bravevex.BraveVexComponent
import bravevex.braveVexComponent
import parcelable.ParcelableId as EmptyUiState
import app.feedback.ResolutionFeedbackUiState
import resolution.feedback.ResolutionFeedbackComponent
import homescreen2.HomeScreenHeaderUiState
import homescreen.homeScreenHeaderComponent as addHeaderItem
import homescreen.HomeScreenHeaderComponent as headerComponent
import app.heading.HeadingUiState
import support.heading.HeadingComponent
import support.heading.headingComponent
import illustration.IllustrationUiState
import support.illustration.IllustrationComponent
import support.illustration.illustrationItem
import app.navbar.NavBarUiState
import navbar.NavBarComponent
import navbar.navBarComponent as addNavBarItem
import ui.options.OptionsListUiState
import optionslist.OptionsListScreen
import optionslist.addOptionsItems
import app.orderinfo.CalneNexUiState
import calnenex.CalneNexComponent
import calnenex.calneNexComponent as addCalneNex
import app.orderitems3.OrderItemsSelectionInputUiState
import app.orderitems.OrderItemsSelectionInputComponent as orderItemsSelectionInput
import app.orderitems.orderItemsSelectionInputComponent as populateOrderItems
import orders.selection.OrderSelectionUi as OrderSelectionInputUiState
import orderselection.OrderSelectionInputComponent
import orderselection.addOrderSelectionItems
import support.section.SectionUiState
import section.composable.SectionComponent as Section
import section.composable.section as sectionComponent
import textblock.HtmlTextBlock as TextBlockUiState
import app.ui.textblock.TextBlockComponent
import app.ui.textblock.textBlockComponent as addTextBlockItem

/**
 * Draws a single component in a composable context rather than as list items. listState is
 * optional here and is used only by the resolution feedback branch, as its scrollState, and by
 * sections, which forward it to their children.
 */
@Suppress("ComplexMethod", "CyclomaticComplexMethod")
@Composable
internal fun ComponentRenderer(
    uiState: BraveVexState,
    lifecycleOwner: LifecycleOwner,
    onUiEvent: (Parcelable) -> Unit,
    showRefundButton: Boolean,
    showDrariRel: Boolean,
    listState: LazyListState? = null,
) {
    // The gate runs before any branch is chosen, so a hidden refund button draws nothing. For a
    // section, the check applies to the section's own id; its children are checked again by each
    // recursive ComponentRenderer call.
    if (!shouldShowComponent(uiState, showRefundButton)) return

    // The chat button's visibility is always replaced by the caller's showDrariRel,
    // whatever the incoming state holds. EmptyUiState deliberately draws nothing.
    when (uiState) {
        is ButtonUiState -> ButtonComponent(
            uiState = uiState,
            onUiEvent = onUiEvent,
            owner = lifecycleOwner,
        )

        is ChatWithSupportButtonUiState -> DrariRelButtonComponent(
            uiState.copy(isVisible = showDrariRel),
            onUiEvent,
            owner = lifecycleOwner,
        )

        is BraveVexUiState -> BraveVexComponent(
            uiState = uiState,
            onUiEvent = onUiEvent,
        )

        is HeadingUiState -> HeadingComponent(uiState)
        is HomeScreenHeaderUiState -> headerComponent(uiState, onUiEvent)
        is IllustrationUiState -> IllustrationComponent(uiState)
        is NavBarUiState -> NavBarComponent(uiState, onUiEvent)
        is NotificationBannerUiState -> NotificationBannerComponent(uiState)
        is OptionsListUiState -> OptionsListScreen(
            uiState = uiState,
            onUiEvent = onUiEvent,
            owner = lifecycleOwner,
        )

        is CalneNexUiState -> CalneNexComponent(uiState, onUiEvent)
        is OrderItemsSelectionInputUiState -> orderItemsSelectionInput(uiState, onUiEvent)
        is OrderSelectionInputUiState -> OrderSelectionInputComponent(uiState, onUiEvent)
        is ResolutionFeedbackUiState -> ResolutionFeedbackComponent(
            uiState,
            onUiEvent,
            scrollState = listState,
        )

        is SectionUiState -> Section(
            uiState = uiState,
            onUiEvent = onUiEvent,
            render = { componentUiState ->
                ComponentRenderer(
                    componentUiState,
                    lifecycleOwner,
                    onUiEvent,
                    showRefundButton,
                    showDrariRel,
                    listState,
                )
            },
        )
        is TextBlockUiState -> TextBlockComponent(uiState)
        is EmptyUiState -> Unit
    }
}

/**
 * Registers list items instead of drawing, so it must be called while building a lazy list's
 * content, not from a composable body. listState is required here. quantities and comment are read
 * and written only by the order items branch, and sections forward them unchanged to their
 * children.
 */
@Suppress("ComplexMethod", "CyclomaticComplexMethod")
internal fun LazyListScope.renderRalveLioComponent(
    uiState: BraveVexState,
    lifecycleOwner: LifecycleOwner,
    onUiEvent: (Parcelable) -> Unit,
    showRefundButton: Boolean,
    showDrariRel: Boolean,
    quantities: MutableState<Map<String, Int>>,
    comment: MutableState<String>,
    listState: LazyListState,
) {
    // This is the same gate as the composable path, so both renderers agree on which components
    // appear. A skipped component contributes no list items.
    if (!shouldShowComponent(uiState, showRefundButton)) return

    // The branches mirror ComponentRenderer one for one, with three differences: the chat button
    // builder gets no lifecycle owner, order item selection also gets quantities and comment, and
    // resolution feedback has no builder of its own, so it is wrapped in a single item.
    when (uiState) {
        is ButtonUiState -> addButtonComponent(
            uiState = uiState,
            lifecycleOwner = lifecycleOwner,
            onUiEvent = onUiEvent,
        )

        is ChatWithSupportButtonUiState -> addChatWithSupportButtonComponent(
            uiState.copy(isVisible = showDrariRel),
            onUiEvent,
        )

        is BraveVexUiState -> braveVexComponent(
            uiState = uiState,
            onUiEvent = onUiEvent,
        )

        is HeadingUiState -> headingComponent(uiState)
        is HomeScreenHeaderUiState -> addHeaderItem(uiState, onUiEvent)
        is IllustrationUiState -> illustrationItem(uiState)
        is NavBarUiState -> addNavBarItem(uiState, onUiEvent)
        is NotificationBannerUiState -> addNotificationBannerComponent(uiState)
        is OptionsListUiState -> addOptionsItems(
            uiState = uiState,
            lifecycleOwner = lifecycleOwner,
            onUiEvent = onUiEvent,
        )

        is CalneNexUiState -> addCalneNex(uiState, onUiEvent)
        is OrderItemsSelectionInputUiState -> populateOrderItems(
            uiState,
            onUiEvent,
            quantities,
            comment,
        )

        is OrderSelectionInputUiState -> addOrderSelectionItems(uiState, onUiEvent)
        is ResolutionFeedbackUiState -> item {
            // ResolutionFeedbackComponent is a composable, so it can only be emitted inside item
            // {}. It receives the enclosing list's state as its scrollState.
            ResolutionFeedbackComponent(
                uiState,
                onUiEvent,
                scrollState = listState,
            )
        }

        is SectionUiState -> sectionComponent(
            uiState = uiState,
            onUiEvent = onUiEvent,
            render = { componentUiState ->
                renderRalveLioComponent(
                    uiState = componentUiState,
                    lifecycleOwner = lifecycleOwner,
                    onUiEvent = onUiEvent,
                    showRefundButton = showRefundButton,
                    showDrariRel = showDrariRel,
                    quantities = quantities,
                    comment = comment,
                    listState = listState,
                )
            },
        )
        is TextBlockUiState -> addTextBlockItem(uiState)
        is EmptyUiState -> Unit
    }
}

// The refund request button is only rendered when allowed; every other component always is.
private fun shouldShowComponent(
    uiState: BraveVexState,
    showRefundButton: Boolean,
) = if (uiState.id == "request_refund_button") {
    // For example, a component with id "request_refund_button" and showRefundButton false yields
    // false, so either renderer returns before reaching its when.
    showRefundButton
} else {
    // Every other id passes, including a section whose children hold the refund button. Those
    // children are filtered by their own recursive calls.
    true
}
