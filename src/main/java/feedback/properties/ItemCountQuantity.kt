/*
 * Analytics key-value property "quantity" carrying an integer item count.
 */
package feedback.properties

internal class ItemCountQuantity(override val value: Int) : KeyValueProperty() {
    override val key: String = "quantity"
}
