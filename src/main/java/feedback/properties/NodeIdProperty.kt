/*
 * Analytics property carrying a string value under the fixed key "nodeId".
 */
package feedback.properties

internal class NodeIdProperty(override val value: String) : KeyValueProperty() {
    override val key: String = "nodeId"
}
