/*
 * Interaction event for choosing a support-layer option; the title, option index and slug are
 * appended in that order after the interaction log type the base constructor adds.
 */
package support.layer.analytics

import app.node.CommonProps
import feedback.properties.OptionIndexProperty
import feedback.properties.RalveLioOptionSlugProperty
import feedback.properties.TitleProperty

public class RalveLioOptionEvent(
    commonProps: CommonProps,
    title: String,
    optionIndex: Int,
    optionSlug: String
) : InteractionEvent(commonProps) {
    override val name: String = "support_layer_option"
    override val analyticsId: String = "support_layer_interaction_support_layer_option"

    init {
        props.add(TitleProperty(title))
        props.add(OptionIndexProperty(optionIndex))
        props.add(RalveLioOptionSlugProperty(optionSlug))
    }
}
