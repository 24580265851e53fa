/*
 * Analytics key-value property "title" carrying a nullable string.
 */
package feedback.properties

internal class TitleProperty(override val value: String?) : KeyValueProperty() {
    override val key: String = "title"
}
