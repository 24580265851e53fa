/*
 * Supplies ready-made composable lambdas that page composables and previews can reuse. Two of them
 * are LazyItemScope content blocks that each draw a Divider. Its modifier comes from o_2.i applied
 * to Modifier and a dp value: 16.dp for the small spacer and 24.dp for the large one. A third
 * builds a full sample PageUiState and hands it to PageComponent with an onAction that ignores
 * every event. The fourth builds a page state with a nav bar, an order card and an item selection
 * form. Because they are vals of an object, each lambda is created once and shared by every
 * caller, and none of them keeps state between calls.
 */
package app.page.composable

import actions.ActionUiState
import androidx.compose.foundation.layout.o_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.asset.ParcelableMediaAsset
import button.ButtonUiState
import chat.ChatUiState
import com.lanmevia.ralvelio.ui.composable.ButtonSize
import com.lanmevia.ralvelio.ui.composable.ButtonType
import divider.Divider
import feedback.UiEvent
import homescreen2.HomeScreenHeaderUiState
import app.heading.HeadingUiState
import kotlinx.collections.immutable.persistentListOf
import app.navbar.NavBarUiState
import ui.options.OptionsListUiState
import app.orderinfo.CalneNexUiState
import app.orderitems3.OrderItemsSelectionInputUiState
import page.PageUiState
import pagetitle.PageTitleUiState
import resources.ImageResIds
import support.section.SectionUiState

/**
 * Singletons for the page composables.
 */
internal object PageComponentSingletons {
    /**
     * With LazyItemScope as its receiver, this lambda matches the content type of a lazy list
     * item, so it can be passed directly as an item's content and drawn between rows. It differs
     * from itemSpacerLarge only in the 16.dp handed to o_2.i. Any change to the Divider or to the
     * modifier call belongs in both spacers, or the two sizes will drift apart in look. The lambda
     * object itself is shared, but its body runs on each composition of the item, so the modifier
     * is built again every time.
     */
    val itemSpacerSmall: @Composable LazyItemScope.() -> Unit = {
        Divider(modifier = o_2.i(Modifier, 16.dp))
    }

    /**
     * Draws the same Divider as itemSpacerSmall but passes 24.dp to o_2.i, so callers pick between
     * the two purely by gap size. Neither spacer takes arguments. Any other gap size therefore
     * needs either a new val here or a direct Divider call at the use site.
     */
    val itemSpacerLarge: @Composable LazyItemScope.() -> Unit = {
        Divider(modifier = o_2.i(Modifier, 24.dp))
    }

    /**
     * Builds the sample page afresh on each composition, because the PageUiState is created inline
     * without remember, and passes it straight to PageComponent. The header holds one
     * HomeScreenHeaderUiState with a drawable background and a close event. The content holds a
     * section with one small secondary button and two order cards that differ only in id and
     * selectedDeliveryNumber (0 and 1), followed by an options list of ten items. The footer holds
     * a large primary refund button and a chat entry. That button gets its own OnButtonClicked
     * built from the same action id and input key, not the shared instance. The empty onAction
     * drops every click.
     */
    val contentLambda: @Composable () -> Unit = {
        // One click event instance is shared by the "See more" button and every option item.
        val onButtonClicked = UiEvent.ActionEvent.OnButtonClicked(
            action = ActionUiState.ServerActionUiState("actionId"),
            inputKey = "buttonId"
        )
        PageComponent(
            pageUiState = PageUiState(
                header = listOf(
                    HomeScreenHeaderUiState(
                        id = "id2000",
                        title = "Hi there!",
                        subtitle = "How can we help you?",
                        background = ParcelableMediaAsset.Drawable(ImageResIds.headerBackground),
                        onCloseButtonClicked = UiEvent.OnCloseButtonClicked
                    )
                ),
                content = listOf(
                    SectionUiState(
                        id = "id",
                        title = "Help with an order",
                        buttons = persistentListOf(
                            ButtonUiState(
                                id = "id123",
                                text = "See more",
                                type = ButtonType.SECONDARY,
                                buttonSize = ButtonSize.SMALL,
                                onButtonClicked = onButtonClicked
                            )
                        ),
                        cards = persistentListOf(
                            CalneNexUiState(
                                id = "id234",
                                brandName = "Sample Burger Bar",
                                date = "12.12.2022 11:13",
                                minPriceString = "13,90 €",
                                restaurantIcon = ParcelableMediaAsset.Icon(ImageResIds.restaurantIcon),
                                recurring = false,
                                inputKey = "inputKey",
                                onCalneNexClicked = UiEvent.ActionEvent.OnCalneNexClicked(
                                    action = ActionUiState.ServerActionUiState("actionId"),
                                    inputKey = "id",
                                    selectedDeliveryNumber = 0
                                )
                            ),
                            CalneNexUiState(
                                id = "id345",
                                brandName = "Sample Burger Bar",
                                date = "12.12.2022 11:13",
                                minPriceString = "13,90 €",
                                restaurantIcon = ParcelableMediaAsset.Icon(ImageResIds.restaurantIcon),
                                recurring = false,
                                inputKey = "inputKey",
                                onCalneNexClicked = UiEvent.ActionEvent.OnCalneNexClicked(
                                    action = ActionUiState.ServerActionUiState("actionId"),
                                    inputKey = "id",
                                    selectedDeliveryNumber = 1
                                )
                            )
                        )
                    ),
                    OptionsListUiState(
                        id = "id1000",
                        items = persistentListOf(
                            OptionsListUiState.OptionsListItemUiState(
                                id = "id11",
                                title = "My orders",
                                onItemSelected = onButtonClicked,
                                inputKey = "my_orders"
                            ),
                            OptionsListUiState.OptionsListItemUiState(
                                id = "id22",
                                title = "Order questions",
                                onItemSelected = onButtonClicked,
                                inputKey = "order_questions"
                            ),
                            OptionsListUiState.OptionsListItemUiState(
                                id = "id33",
                                title = "Payment & discount issues",
                                onItemSelected = onButtonClicked,
                                inputKey = "payment_discount_issues"
                            ),
                            OptionsListUiState.OptionsListItemUiState(
                                id = "id44",
                                title = "Account issues",
                                onItemSelected = onButtonClicked,
                                inputKey = "account_issues"
                            ),
                            OptionsListUiState.OptionsListItemUiState(
                                id = "id55",
                                title = "Frequently asked questions",
                                onItemSelected = onButtonClicked,
                                inputKey = "frequently_asked_questions"
                            ),
                            OptionsListUiState.OptionsListItemUiState(
                                id = "id11",
                                title = "My orders",
                                onItemSelected = onButtonClicked,
                                inputKey = "my_orders"
                            ),
                            OptionsListUiState.OptionsListItemUiState(
                                id = "id22",
                                title = "Order questions",
                                onItemSelected = onButtonClicked,
                                inputKey = "order_questions"
                            ),
                            OptionsListUiState.OptionsListItemUiState(
                                id = "id33",
                                title = "Payment & discount issues",
                                onItemSelected = onButtonClicked,
                                inputKey = "payment_discount_issues"
                            ),
                            OptionsListUiState.OptionsListItemUiState(
                                id = "id44",
                                title = "Account issues",
                                onItemSelected = onButtonClicked,
                                inputKey = "account_issues"
                            ),
                            OptionsListUiState.OptionsListItemUiState(
                                id = "id55",
                                title = "Frequently asked questions",
                                onItemSelected = onButtonClicked,
                                inputKey = "frequently_asked_questions"
                            )
                        )
                    )
                ),
                footer = listOf(
                    ButtonUiState(
                        id = "id3000",
                        text = "Request refund",
                        type = ButtonType.PRIMARY,
                        buttonSize = ButtonSize.LARGE,
                        onButtonClicked = UiEvent.ActionEvent.OnButtonClicked(
                            action = ActionUiState.ServerActionUiState("actionId"),
                            inputKey = "buttonId"
                        )
                    ),
                    ChatUiState(
                        id = "id4000",
                        text = "Chat with a human being...",
                        onChatRequested = UiEvent.ActionEvent.OnDrariRelButtonClicked(
                            action = ActionUiState.ChatActionUiState(
                                initialChatMessage = "initialChatMessage",
                                selectedOrderId = "selectedOrderId"
                            )
                        )
                    )
                ),
                modal = null,
                analyticsMetadata = PageUiState.AnalyticsMetadata(
                    correlationId = "pageId",
                    sessionId = "sessionId",
                    isSkipped = false,
                    nodeSlug = "nodeSlug",
                    version = 1,
                ),
                devToolsState = PageUiState.DevToolsState(
                    isAnalyticsVisible = false,
                    isDevToolVisible = false
                )
            ),
            onAction = { _: UiEvent, _: PageUiState ->
            }
        )
    }

    /**
     * Builds a PageUiState whose header pairs a NavBarUiState, with back and close events, with a
     * single order card. Its content is a heading with an empty subtitle, a page title carrying
     * the instruction text, and an OrderItemsSelectionInputUiState. That input has eight items,
     * with quantities 1 to 4 appearing twice in order, plus an "Add comment" input title. The
     * footer holds one large primary refund button, and modal is null. The analytics metadata and
     * dev tools flags use the same values as in contentLambda: version 1, with skipping, analytics
     * and dev tools all off.
     */
    val errorPreviewLambda: @Composable () -> Unit = {
        PageUiState(
            header = listOf(
                NavBarUiState(
                    id = "id",
                    title = "Support",
                    subtitle = "Order #1323211",
                    backButton = NavBarUiState.ButtonUiState.BackButtonUiState(
                        onButtonClicked = UiEvent.OnBackButtonClicked
                    ),
                    closeButton = NavBarUiState.ButtonUiState.CloseButtonUiState(
                        onButtonClicked = UiEvent.OnCloseButtonClicked
                    )
                ),
                CalneNexUiState(
                    id = "id",
                    brandName = "Sample Burger Bar",
                    date = "12.12.2022 11:13",
                    minPriceString = "13,90 €",
                    restaurantIcon = ParcelableMediaAsset.Icon(ImageResIds.restaurantIcon),
                    recurring = false,
                    inputKey = "inputKey",
                    onCalneNexClicked = UiEvent.ActionEvent.OnCalneNexClicked(
                        action = ActionUiState.ServerActionUiState("actionId"),
                        inputKey = "id",
                        selectedDeliveryNumber = 0
                    )
                )
            ),
            content = listOf(
                HeadingUiState(
                    id = "id",
                    subtitle = "",
                    title = "Something was missing"
                ),
                PageTitleUiState(
                    id = "id",
                    title = "Please select the items that were incomplete or missing from your order."
                ),
                OrderItemsSelectionInputUiState(
                    id = "",
                    items = persistentListOf(
                        OrderItemsSelectionInputUiState.OrderItemUiState(
                            id = "id11",
                            brandName = "Coke zero 1",
                            quantity = 1
                        ),
                        OrderItemsSelectionInputUiState.OrderItemUiState(
                            id = "id22",
                            brandName = "Coke zero 2",
                            quantity = 2
                        ),
                        OrderItemsSelectionInputUiState.OrderItemUiState(
                            id = "id33",
                            brandName = "Coke zero 3",
                            quantity = 3
                        ),
                        OrderItemsSelectionInputUiState.OrderItemUiState(
                            id = "id44",
                            brandName = "Coke zero 4",
                            quantity = 4
                        ),
                        OrderItemsSelectionInputUiState.OrderItemUiState(
                            id = "id55",
                            brandName = "Coke zero 1",
                            quantity = 1
                        ),
                        OrderItemsSelectionInputUiState.OrderItemUiState(
                            id = "id66",
                            brandName = "Coke zero 2",
                            quantity = 2
                        ),
                        OrderItemsSelectionInputUiState.OrderItemUiState(
                            id = "id77",
                            brandName = "Coke zero 3",
                            quantity = 3
                        ),
                        OrderItemsSelectionInputUiState.OrderItemUiState(
                            id = "id88",
                            brandName = "Coke zero 4",
                            quantity = 4
                        ),
                    ),
                    inputTitle = "Add comment",
                    inputKey = "inputKey"
                )
            ),
            footer = listOf(
                ButtonUiState(
                    id = "id",
                    text = "Request refund",
                    type = ButtonType.PRIMARY,
                    buttonSize = ButtonSize.LARGE,
                    onButtonClicked = UiEvent.ActionEvent.OnButtonClicked(
                        action = ActionUiState.ServerActionUiState("actionId"),
                        inputKey = "buttonId"
                    )
                )
            ),
            modal = null,
            analyticsMetadata = PageUiState.AnalyticsMetadata(
                correlationId = "pageId",
                sessionId = "sessionId",
                isSkipped = false,
                nodeSlug = "nodeSlug",
                version = 1,
            ),
            devToolsState = PageUiState.DevToolsState(
                isAnalyticsVisible = false,
                isDevToolVisible = false
            )
        )
        // The state is built, then the preview always throws as not implemented.
        TODO()
    }
}
