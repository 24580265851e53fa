/*
 * Analytics property carrying a string value under the fixed key "nodeSlug".
 */
package feedback.properties

internal class NodeSlugProperty(override val value: String) : KeyValueProperty() {
    override val key: String = "nodeSlug"
}
