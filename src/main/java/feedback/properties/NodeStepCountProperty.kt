/*
 * Analytics key-value property "nodeStepCount" carrying an integer step count.
 */
package feedback.properties

internal class NodeStepCountProperty(override val value: Int) : KeyValueProperty() {
    override val key: String = "nodeStepCount"
}
