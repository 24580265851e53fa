/*
 * Analytics key-value property "optionIndex" carrying an integer option position.
 */
package feedback.properties

internal class OptionIndexProperty(override val value: Int) : KeyValueProperty() {
    override val key: String = "optionIndex"
}
