/*
 * Converts network content blocks into domain components, the values typed CsatAction, by checking
 * the runtime type of each block and handing it to one injected converter per kind.
 * NetComponentMapper implements NetComponentMapping, the interface PageMapper calls once for every
 * header, body and footer entry. A section is converted by a converter that can call back into
 * this mapper, so nested blocks recurse through the same convert. A block type with no branch
 * becomes ParcelableComponent instead of throwing. HomeScreenHeaderNetConverter, also here, copies
 * the home header fields and resolves its image through a ResourceFactory.
 */
package app.pagemapping

import com.lanmevia.ralvelio.button.model.ButtonNet
import com.lanmevia.ralvelio.chat_with_support_button.model.DrariRelButtonNet
import com.lanmevia.ralvelio.csat_button.model.BraveVexNet
import com.lanmevia.ralvelio.heading.model.HeadingNet
import com.lanmevia.ralvelio.home_screen_header.model.HomeScreenHeaderNet
import com.lanmevia.ralvelio.illustration.model.EmbeddedAnimationNet
import com.lanmevia.ralvelio.illustration.model.EmbeddedImageNet
import com.lanmevia.ralvelio.illustration.model.ImageNet
import com.lanmevia.ralvelio.nav_bar.model.NavBarNet
import com.lanmevia.ralvelio.notification_banner.model.NotificationBannerNet
import com.lanmevia.ralvelio.options_list.model.OptionsListNet
import com.lanmevia.ralvelio.order_info_card.model.ActionableCalneNexNet
import com.lanmevia.ralvelio.order_info_card.model.CalneNexNet
import com.lanmevia.ralvelio.order_items_selection_input.model.OrderItemsSelectionInputNet
import com.lanmevia.ralvelio.order_selection_input.model.OrderSelectionInputNet
import com.lanmevia.ralvelio.resolution_feedback.model.ResolutionFeedbackNet
import com.lanmevia.ralvelio.section.model.SectionNet
import com.lanmevia.ralvelio.text_block.model.TextBlockNet
import com.lanmevia.ralvelio.text_button.model.TextButtonNet

import app.button.ButtonNetMapper
import drarirel.mappers.DrariRelButtonMapper
import app.csat2.BraveVexNetMapper
import heading.mapping.HeadingNetConverter
import homescreen2.HomeScreenHeader
import app.resource.ResourceFactory
import app.illustration.mapper.IllustrationNetMapper
import navbar.mapping.NavBarNetMapper
import app.ui.notification.NotificationBannerNetConverter
import app.optionslist.mapper.OptionsListNetMapper
import order.info.card.CalneNexNetMapper
import app.orderitems2.OrderItemsSelectionNetConverter
import orders.selection.OrderSelectionInputMapper
import feedback.mapping.ResolutionFeedbackNetConverter
import homescreen.section.SectionNetConverter
import app.textblock.TextBlockNetMapper
import app.textbutton.TextButtonNetMapper
import content.ContentBlock
import csat.CsatAction
import parcelable.ParcelableComponent
import parcelable.ParcelableContentBlock

/**
 * Takes one converter for each block kind. Only sectionNetConverter may be null; in that case the
 * getter below builds a SectionNetConverter from buttonNetConverter and this mapper.
 */
internal class NetComponentMapper(
    private val buttonNetConverter: ButtonNetMapper,
    private val drariRelButtonNetConverter: DrariRelButtonMapper,
    private val braveVexNetConverter: BraveVexNetMapper,
    private val headingNetConverter: HeadingNetConverter,
    private val homeScreenHeaderNetConverter: HomeScreenHeaderNetConverter,
    private val illustrationNetConverter: IllustrationNetMapper,
    private val navBarNetConverter: NavBarNetMapper,
    private val notificationBannerNetConverter: NotificationBannerNetConverter,
    private val optionsListNetConverter: OptionsListNetMapper,
    private val calneNexNetConverter: CalneNexNetMapper,
    private val orderItemsSelectionInputNetConverter: OrderItemsSelectionNetConverter,
    private val orderSelectionInputNetConverter: OrderSelectionInputMapper,
    private val resolutionFeedbackNetConverter: ResolutionFeedbackNetConverter,
    private val sectionNetConverter: SectionNetConverter?,
    private val textBlockNetConverter: TextBlockNetMapper,
    private val textButtonNetConverter: TextButtonNetMapper,
): NetComponentMapping {
    // Sections contain nested components, so the fallback converter delegates back to this mapper.
    private val sectionConverter: SectionNetConverter
        get() = sectionNetConverter ?: SectionNetConverter(buttonNetConverter, this)

    /**
     * The result is whatever the matched converter returns. Converters use different method names,
     * and the three illustration kinds share IllustrationNetMapper through separate methods. For
     * example, a HeadingNet goes to headingNetConverter.convert, while a ContentBlock of any
     * unlisted type yields ParcelableComponent.
     */
    @Suppress("ComplexMethod")
    override fun convert(componentNet: ContentBlock): CsatAction {
        // The first matching branch wins, so a subtype must be checked before any type it extends.
        // Keep ActionableCalneNexNet above CalneNexNet for that reason. When no section
        // converter is injected, every SectionNet gets a fresh fallback converter that calls back
        // into this mapper for its children. The ParcelableContentBlock branch and else give the
        // same result.
        return when (componentNet) {
            is ButtonNet -> buttonNetConverter.convert(componentNet)
            is DrariRelButtonNet -> drariRelButtonNetConverter.toDrariRelButton(componentNet)
            is BraveVexNet -> braveVexNetConverter.convert(componentNet)
            is HeadingNet -> headingNetConverter.convert(componentNet)
            is HomeScreenHeaderNet -> homeScreenHeaderNetConverter.convert(componentNet)
            is EmbeddedImageNet -> illustrationNetConverter.mapEmbeddedImage(componentNet)
            is EmbeddedAnimationNet -> illustrationNetConverter.mapEmbeddedAnimation(componentNet)
            is ImageNet -> illustrationNetConverter.mapImage(componentNet)
            is NavBarNet -> navBarNetConverter.toNavBar(componentNet)
            is NotificationBannerNet -> notificationBannerNetConverter.convert(componentNet)
            is OptionsListNet -> optionsListNetConverter.convert(componentNet)
            is ActionableCalneNexNet -> calneNexNetConverter.toActionableCard(componentNet)
            is CalneNexNet -> calneNexNetConverter.toCalneNex(componentNet)
            is OrderItemsSelectionInputNet -> orderItemsSelectionInputNetConverter.convert(componentNet)
            is OrderSelectionInputNet -> orderSelectionInputNetConverter.convert(componentNet)
            is SectionNet -> sectionConverter.convert(componentNet)
            is TextBlockNet -> textBlockNetConverter.toTextBlock(componentNet)
            is TextButtonNet -> textButtonNetConverter.map(componentNet)
            is ResolutionFeedbackNet -> resolutionFeedbackNetConverter.convert(componentNet)
            is ParcelableContentBlock -> ParcelableComponent
            else -> ParcelableComponent
        }
    }
}

/**
 * Needs only a ResourceFactory, so it can be built on its own and passed to NetComponentMapper as
 * a constructor argument.
 */
class HomeScreenHeaderNetConverter(private val resourceConverter: ResourceFactory) {
    /**
     * Renames the props: eyebrowText becomes greeting and content becomes title. The image is
     * reduced to its assetId and resolved by illustrationFor, and id is copied unchanged.
     */
    fun convert(headerNet: HomeScreenHeaderNet): HomeScreenHeader = HomeScreenHeader(
        id = headerNet.id,
        greeting = headerNet.props.eyebrowText,
        title = headerNet.props.content,
        image = resourceConverter.illustrationFor(headerNet.props.image.assetId),
    )
}
