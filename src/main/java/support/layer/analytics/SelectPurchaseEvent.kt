/*
 * Interaction event for picking a purchase, adding its id and then its index as properties after
 * the interaction log type that the base constructor adds.
 */
package support.layer.analytics

import app.node.CommonProps
import feedback.properties.PurchaseIdProperty
import feedback.properties.PurchaseIndexProperty

public class SelectPurchaseEvent(
    commonProps: CommonProps,
    purchaseId: String,
    purchaseIndex: Int
) : InteractionEvent(commonProps) {
    override val name: String = "select_purchase"
    override val analyticsId: String = "support_layer_interaction_select_purchase"

    init {
        props.add(PurchaseIdProperty(purchaseId))
        props.add(PurchaseIndexProperty(purchaseIndex))
    }
}
