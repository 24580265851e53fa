/*
 * Analytics key-value property "index" carrying an integer position.
 */
package feedback.properties

internal class IndexProperty(override val value: Int) : KeyValueProperty() {
    override val key: String = "index"
}
