/*
 * Immutable holder of the text title, the smiley entry and the rating text for a rated view, with
 * value equality over all three fields.
 */
package rating

internal class SmileyRatedUiModel(
    title: String,
    smiley: CsatRating,
    rating: String
) {
    val title: String = title
    val smiley: CsatRating = smiley
    val rating: String = rating

    override fun toString(): String {
        return "SmileyRatedUiModel(title=$title, smiley=$smiley, rating=$rating)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is SmileyRatedUiModel) {
            // The smiley is compared by reference, which matches value equality because each enum
            // entry exists only once.
            return title == other.title &&
                smiley === other.smiley &&
                rating == other.rating
        }
        return false
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + smiley.hashCode()
        result = 31 * result + rating.hashCode()
        return result
    }
}
