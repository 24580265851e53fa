/*
 * Analytics key-value property "rating" carrying an integer rating value.
 */
package feedback.properties

internal class RatingProperty(override val value: Int) : KeyValueProperty() {
    override val key: String = "rating"
}
