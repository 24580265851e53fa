/*
 * Five-level rating, scored 1 to 5 and parcelable for bundle passing.
 */
package app.rating

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class Rating2(val score: Int) : Parcelable {
    HORRIBLE(1),
    BAD(2),
    MEH(3),
    GOOD(4),
    AWESOME(5)
}
