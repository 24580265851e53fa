/*
 * Analytics key-value property "nodeDepth" carrying an integer depth.
 */
package feedback.properties

internal class NodeDepthProperty(override val value: Int) : KeyValueProperty() {
    override val key: String = "nodeDepth"
}
