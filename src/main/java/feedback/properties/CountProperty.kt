/*
 * Analytics key-value property "count" carrying an integer value.
 */
package feedback.properties

internal class CountProperty(override val value: Int) : KeyValueProperty() {
    override val key: String = "count"
}
