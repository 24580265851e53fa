/*
 * Analytics property holding a string under the "feedback" key, with equality and hashing based
 * only on the value.
 */
package feedback.properties

internal class FeedbackProperty(override val value: String) : KeyValueProperty() {
    override val key: String = "feedback"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Another KeyValueProperty with the same key and value still compares unequal unless it is
        // a FeedbackProperty.
        if (other !is FeedbackProperty) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "ResolutionFeedbackProperty(value=$value)"
}
