/*
 * Analytics property carrying a string value under the fixed key "body".
 */
package feedback.properties

internal class BodyProperty(override val value: String) : KeyValueProperty() {
    override val key: String = "body"
}
