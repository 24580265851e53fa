/*
 * Interaction event recording that the purchase list was opened, with only the common properties.
 */
package support.layer.analytics

import app.node.CommonProps

public class OpenPurchaseListEvent(commonProps: CommonProps) : InteractionEvent(commonProps) {
    override val name: String = "open_purchase_list"
    override val analyticsId: String = "support_layer_interaction_open_purchase_list"
}
