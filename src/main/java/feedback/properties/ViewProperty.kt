/*
 * Analytics property carrying a string value under the fixed key "view".
 */
package feedback.properties

internal class ViewProperty(override val value: String) : KeyValueProperty() {
    override val key: String = "view"
}
