/*
 * Interaction event recording a step back to the previous node, using only the common properties.
 */
package support.layer.analytics

import app.node.CommonProps

public class GoToPreviousNodeEvent(commonProps: CommonProps) : InteractionEvent(commonProps) {
    override val name: String = "go_to_previous_node"
    override val analyticsId: String = "support_layer_interaction_go_to_previous_node"
}
