/*
 * Analytics key-value property "isLeafNode" carrying a boolean flag.
 */
package feedback.properties

internal class IsLeafNodeProperty(override val value: Boolean) : KeyValueProperty() {
    override val key: String = "isLeafNode"
}
