/*
 * Converts the CsatAction components that NetComponentMapper produces into BraveVexState values
 * for display. UiComponentMapper checks the runtime type of each component and calls one injected
 * UI converter per kind. Sections again use a converter that can call back into this mapper for
 * their children. An integer argument passes only to the CalneNex converter, and unmatched
 * components become ParcelableId. HomeScreenHeaderUiConverter maps the home header and attaches a
 * fixed close event.
 */
package app.pagemapping

import app.button.ButtonUiMapper
import drarirel.mappers.DrariRelButtonUiMapper
import app.csat2.BraveVexUiMapper
import heading.mapping.HeadingConverter
import homescreen2.HomeScreenHeaderUiState
import app.resource.ResourceMapper
import feedback.UiEvent
import app.illustration.mapper.IllustrationUiMapper
import navbar.mapping.NavBarViewModelMapper
import app.ui.notification.SecondServiceImpl
import app.optionslist.mapper.OptionsListUiMapper
import order.info.card.CalneNexUiMapper
import app.orderitems2.OrderItemsSelectionDtoConverter
import orders.selection.OrderSelectionUiMapper
import feedback.mapping.ResolutionFeedbackUiConverter
import homescreen.section.SectionUiConverter
import app.textblock.TextBlockHtmlMapper
import app.textbutton.TextButtonMapper
import csat.CsatAction
import csat.BraveVexState
import drarirel.model.DrariRelButton
import app.button.model.Button
import app.csat3.BraveVex
import app.feedback.ResolutionFeedbackComponent
import app.heading.Heading
import app.navbar.NavBar
import app.ui.notification.NotificationBanner
import ui.options.OptionsList
import app.orderinfo.CalneNex
import app.orderitems3.OrderItemsSelectionInput
import app.textbutton2.TextButton
import homescreen2.HomeScreenHeader
import illustration.Illustration
import orders.selection.OrderSelectionInput
import textblock.TextBlock
import support.section.Section
import parcelable.ParcelableComponent
import parcelable.ParcelableId

/**
 * Has the same layout as NetComponentMapper. Only sectionUiConverter may be null; in that case the
 * getter builds a new SectionUiConverter from buttonUiConverter and this mapper on every read.
 */
internal class UiComponentMapper(
        private val buttonUiConverter: ButtonUiMapper,
        private val drariRelButtonUiConverter: DrariRelButtonUiMapper,
        private val braveVexUiConverter: BraveVexUiMapper,
        private val headingUiConverter: HeadingConverter,
        private val homeScreenHeaderUiConverter: HomeScreenHeaderUiConverter,
        private val illustrationUiConverter: IllustrationUiMapper,
        private val navBarUiConverter: NavBarViewModelMapper,
        private val notificationBannerUiConverter: SecondServiceImpl,
        private val optionsListUiConverter: OptionsListUiMapper,
        private val calneNexUiConverter: CalneNexUiMapper,
        private val orderItemsSelectionInputUiConverter: OrderItemsSelectionDtoConverter,
        private val orderSelectionInputUiConverter: OrderSelectionUiMapper,
        private val resolutionFeedbackUiConverter: ResolutionFeedbackUiConverter,
        private val sectionUiConverter: SectionUiConverter?,
        private val textBlockUiConverter: TextBlockHtmlMapper,
        private val textButtonUiConverter: TextButtonMapper
) : UiComponentMapping {
    // Sections contain nested components, so the fallback converter delegates back to this mapper.
    private val sectionConverter: SectionUiConverter
        get() = sectionUiConverter ?: SectionUiConverter(buttonUiConverter, this)

    /**
     * i reaches only the CalneNex conversion and every other branch ignores it. The
     * complexity warning is suppressed because there is one branch per component type.
     */
    @Suppress("ComplexMethod")
    override fun convert(component: CsatAction, i: Int): BraveVexState {
        // Unlike the network side, all illustrations share one Illustration branch. The first
        // match wins, so reordering matters only if one listed type extends another. For example,
        // convert(card, 2) with a CalneNex calls toUiModel(card, 2), while convert(heading, 2)
        // drops the 2. Both the ParcelableComponent branch and else return ParcelableId.
        return when (component) {
            is Button -> buttonUiConverter.convert(component)
            is DrariRelButton -> drariRelButtonUiConverter.toUiModel(component)
            is BraveVex -> braveVexUiConverter.convert(component)
            is Heading -> headingUiConverter.convert(component)
            is HomeScreenHeader -> homeScreenHeaderUiConverter.convert(component)
            is Illustration -> illustrationUiConverter.mapUi(component)
            is NavBar -> navBarUiConverter.toViewModel(component)
            is NotificationBanner -> notificationBannerUiConverter.convert(component)
            is OptionsList -> optionsListUiConverter.convert(component)
            is CalneNex -> calneNexUiConverter.toUiModel(component, i)
            is OrderItemsSelectionInput -> orderItemsSelectionInputUiConverter.convert(component)
            is OrderSelectionInput -> orderSelectionInputUiConverter.convert(component)
            is Section -> sectionConverter.convert(component)
            is TextBlock -> textBlockUiConverter.toHtmlTextBlock(component)
            is TextButton -> textButtonUiConverter.map(component)
            is ResolutionFeedbackComponent -> resolutionFeedbackUiConverter.convert(component)
            is ParcelableComponent -> ParcelableId
            else -> ParcelableId
        }
    }
}

/** The header's trailing image is a local illustration; its close button sends [UiEvent.OnCloseButtonClicked]. */
class HomeScreenHeaderUiConverter(private val resourceUiConverter: ResourceMapper) {
    /**
     * Copies id, maps greeting to upperTitle and keeps title. The image goes to
     * toIllustrationModel, and the close event is always the same constant.
     */
    fun convert(header: HomeScreenHeader): HomeScreenHeaderUiState = HomeScreenHeaderUiState(
        id = header.id,
        upperTitle = header.greeting,
        title = header.title,
        trailingImage = resourceUiConverter.toIllustrationModel(header.image),
        closeEvent = UiEvent.OnCloseButtonClicked,
    )
}
