/*
 * Analytics key-value property "itemCount" carrying an integer total.
 */
package feedback.properties

internal class ItemCountValue(override val value: Int) : KeyValueProperty() {
    override val key: String = "itemCount"
}
