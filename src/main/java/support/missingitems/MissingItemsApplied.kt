/*
 * Analytics event "missing_items_applied". Because the base init runs first, its props hold the
 * "data" log type first, then the item count, then the quantity.
 */
package support.missingitems

import app.node.CommonProps
import feedback.properties.ItemCountQuantity
import feedback.properties.ItemCountValue

internal class MissingItemsApplied(commonProps: CommonProps, itemCount: Int, quantity: Int) :
    BaseDataModel(commonProps) {
    override val name = "missing_items_applied"
    override val trackingKey = "support_layer_data_missing_items_applied"

    init {
        props.add(ItemCountValue(itemCount))
        props.add(ItemCountQuantity(quantity))
    }
}
