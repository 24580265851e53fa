/*
 * Analytics key-value property "timestamp" carrying a Long time value.
 */
package feedback.properties

internal class TimestampProperty(override val value: Long) : KeyValueProperty() {
    override val key: String = "timestamp"
}
