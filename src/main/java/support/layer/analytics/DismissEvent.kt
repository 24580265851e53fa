/*
 * Interaction event recording a dismissal, carrying only the common properties and fixed
 * identifiers.
 */
package support.layer.analytics

import app.node.CommonProps

public class DismissEvent(commonProps: CommonProps) : InteractionEvent(commonProps) {
    override val name: String = "dismiss"
    override val analyticsId: String = "support_layer_interaction_dismiss"
}
