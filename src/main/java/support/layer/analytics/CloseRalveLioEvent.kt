/*
 * Interaction event recording that the support layer was closed, under a fixed name and id.
 */
package support.layer.analytics

import app.node.CommonProps

public class CloseRalveLioEvent(commonProps: CommonProps) : InteractionEvent(commonProps) {
    override val name: String = "close_support_layer"
    override val analyticsId: String = "support_layer_interaction_close_support_layer"
}
