/*
 * Analytics property holding a list of strings under the "feedback_detail_list" key, with equality
 * and hashing based on the list alone.
 */
package feedback.properties

internal class FeedbackDetailListProperty(override val value: List<String>) : KeyValueProperty() {
    override val key: String
        get() = "feedback_detail_list"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another FeedbackDetailListProperty can be equal, so the base rule comparing key and
        // value is not used here.
        if (other !is FeedbackDetailListProperty) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "ResolutionFeedbackDetailListProperty(value=$value)"
}
