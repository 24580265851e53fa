/*
 * Analytics property carrying a string value under the fixed key "logType".
 */
package feedback.properties

internal class LogTypeProperty(override val value: String) : KeyValueProperty() {
    override val key: String = "logType"
}
