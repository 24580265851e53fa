/*
 * Analytics key-value property "purchaseIndex" carrying an integer purchase position.
 */
package feedback.properties

internal class PurchaseIndexProperty(override val value: Int) : KeyValueProperty() {
    override val key: String = "purchaseIndex"
}
