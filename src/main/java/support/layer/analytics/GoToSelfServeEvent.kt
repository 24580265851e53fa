/*
 * Interaction event for opening a self-serve target; title and target are added as extra
 * properties, after the interaction log type that the base constructor adds first.
 */
package support.layer.analytics

import app.node.CommonProps
import feedback.properties.SupportSelfServeTargetProperty
import feedback.properties.TitleProperty

public class GoToSelfServeEvent(
    commonProps: CommonProps,
    title: String,
    target: String
) : InteractionEvent(commonProps) {
    override val name: String = "go_to_self_serve"
    override val analyticsId: String = "support_layer_interaction_go_to_self_serve"

    init {
        props.add(TitleProperty(title))
        props.add(SupportSelfServeTargetProperty(target))
    }
}
