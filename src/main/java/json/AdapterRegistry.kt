/*
 * Builds the Moshi adapter factories that read a JSON object's "type" string and pick the concrete
 * page block or action class for it. Two label tables feed three PolymorphicJsonAdapterFactory
 * instances: one for ContentBlock, one for ActionNet that takes the client labels plus "server",
 * and one for ClientActionNet alone. Labels no table knows resolve to singleton defaults. The
 * returned list has to be added to a Moshi builder before blocks or actions can be parsed.
 */
package json

import com.lanmevia.ralvelio.action.model.ActionNet
import com.lanmevia.ralvelio.action.model.ActionNet.ClientActionNet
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
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import content.ContentBlock
import parcelable.ParcelableContentBlock

/**
 * Picks the class of a page block or an action by its "type" field.
 *
 * Block types: button, chat_with_support_button, csat_button, heading, home_screen_header,
 * embedded_image, embedded_animation, image, nav_bar, notification_banner, options_list,
 * order_info_card, actionable_order_info_card, order_items_selection_input, order_selection_input,
 * resolution_feedback, section, text_block, text_button. Any other block type is read as
 * [ParcelableContentBlock].
 *
 * Action types: server (leads to the next page), and the client actions deep_link, exit, back,
 * my_conversations, chat, csat, submit_feedback, undo_feedback. Any other action type is read as
 * UnknownAction (UnknownClientAction where only a client action may stand).
 */
object AdapterRegistry {

    /**
     * Shared by the ActionNet and ClientActionNet factories, so a client action label added here
     * is recognised in both places; Moshi's withSubtype rejects a label that is already registered
     * in the same factory.
     */
    private val clientActions = listOf<Pair<Class<out ClientActionNet>, String>>(
        ClientActionNet.DeepLinkActionNet::class.java to "deep_link",
        ClientActionNet.ExitActionNet::class.java to "exit",
        ClientActionNet.BackActionNet::class.java to "back",
        ClientActionNet.MyConversationsActionNet::class.java to "my_conversations",
        ClientActionNet.DrariRelActionNet::class.java to "chat",
        ClientActionNet.CsatActionNet::class.java to "csat",
        ClientActionNet.SubmitFeedbackActionNet::class.java to "submit_feedback",
        ClientActionNet.UndoFeedbackActionNet::class.java to "undo_feedback",
    )

    /**
     * Lookup is by label, so the order of entries does not matter; order_info_card and
     * actionable_order_info_card are separate labels for separate classes.
     */
    private val blocks = listOf<Pair<Class<out ContentBlock>, String>>(
        ButtonNet::class.java to "button",
        DrariRelButtonNet::class.java to "chat_with_support_button",
        BraveVexNet::class.java to "csat_button",
        HeadingNet::class.java to "heading",
        HomeScreenHeaderNet::class.java to "home_screen_header",
        EmbeddedImageNet::class.java to "embedded_image",
        EmbeddedAnimationNet::class.java to "embedded_animation",
        ImageNet::class.java to "image",
        NavBarNet::class.java to "nav_bar",
        NotificationBannerNet::class.java to "notification_banner",
        OptionsListNet::class.java to "options_list",
        CalneNexNet::class.java to "order_info_card",
        ActionableCalneNexNet::class.java to "actionable_order_info_card",
        OrderItemsSelectionInputNet::class.java to "order_items_selection_input",
        OrderSelectionInputNet::class.java to "order_selection_input",
        ResolutionFeedbackNet::class.java to "resolution_feedback",
        SectionNet::class.java to "section",
        TextBlockNet::class.java to "text_block",
        TextButtonNet::class.java to "text_button",
    )

    /**
     * Each fold starts from a factory with no subtypes and adds one withSubtype per pair, carrying
     * forward the factory that withSubtype returns. For example, a block {"type":"heading"}
     * becomes HeadingNet, and {"type":"carousel"} becomes ParcelableContentBlock. Where an
     * ActionNet is expected, "server" becomes ServerActionNet and an unlisted label becomes
     * UnknownAction. Where only a ClientActionNet is expected, "server" is not registered, so it
     * becomes UnknownClientAction.
     */
    fun adapters(): List<JsonAdapter.Factory> = listOf(
        blocks.fold(PolymorphicJsonAdapterFactory.of(ContentBlock::class.java, "type")) { factory, (type, label) ->
            factory.withSubtype(type, label)
        }.withDefaultValue(ParcelableContentBlock),
        clientActions.fold(PolymorphicJsonAdapterFactory.of(ActionNet::class.java, "type")) { factory, (type, label) ->
            factory.withSubtype(type, label)
        }.withSubtype(ActionNet.ServerActionNet::class.java, "server").withDefaultValue(ActionNet.UnknownAction),
        clientActions.fold(PolymorphicJsonAdapterFactory.of(ClientActionNet::class.java, "type")) { factory, (type, label) ->
            factory.withSubtype(type, label)
        }.withDefaultValue(ClientActionNet.UnknownClientAction),
    )
}
