/*
 * Models the two states of a satisfaction prompt, not yet rated and rated, as a sealed interface
 * whose implementations hold string resource ids plus a node depth. Each class also implements
 * Parcelable by hand. Its writeToParcel writes every field as an int in a fixed order, and its
 * creator reads them back in that same order, so the two lists must change together. equals and
 * hashCode cover every constructor field, so two instances with the same ids and numbers count as
 * equal.
 */
package rating

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

/**
 * Being sealed, a when over CsatState can be exhaustive with just NotRated and Rated and needs no
 * else branch.
 */
sealed interface CsatState {
    @get:StringRes val title: Int
    @get:StringRes val subtitle: Int
    @get:StringRes val buttonText: Int
    val nodeDepth: Int

    class NotRated(
        @StringRes override val title: Int,
        @StringRes override val subtitle: Int,
        @StringRes override val buttonText: Int,
        override val nodeDepth: Int,
        private val initialAnimationEnabled: Boolean
    ) : CsatState,
        Parcelable {

        /**
         * Read-only public view of the private flag, which is kept private so it is reached only
         * through this getter.
         */
        val isInitialAnimationEnabled: Boolean
            get() = initialAnimationEnabled

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The boolean goes out as 1 or 0 because the Parcel is written with ints only;
         * createFromParcel relies on exactly five ints in this order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(title)
            out.writeInt(subtitle)
            out.writeInt(buttonText)
            out.writeInt(nodeDepth)
            out.writeInt(if (initialAnimationEnabled) 1 else 0)
        }

        class NotRatedCreator : Parcelable.Creator<NotRated> {
            /**
             * Arguments are read in constructor order. Any nonzero fifth int becomes true, so a
             * written 1 returns as true and a 0 as false.
             */
            override fun createFromParcel(parcel: Parcel): NotRated =
                NotRated(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0
                )

            /**
             * Part of the Parcelable.Creator contract; the slots start null and are filled by the
             * caller.
             */
            override fun newArray(size: Int): Array<NotRated?> {
                return arrayOfNulls(size)
            }
        }

        override fun toString(): String {
            return "NotRated(title=$title, subtitle=$subtitle, buttonText=$buttonText, nodeDepth=$nodeDepth, initialAnimationEnabled=$initialAnimationEnabled)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is NotRated) {
                return title == other.title &&
                    subtitle == other.subtitle &&
                    buttonText == other.buttonText &&
                    nodeDepth == other.nodeDepth &&
                    initialAnimationEnabled == other.initialAnimationEnabled
            }
            return false
        }

        override fun hashCode(): Int {
            // Standard 31-multiplier fold over the fields, wrapping silently on Int overflow. For
            // example, title 2, subtitle 3 and everything else 0 gives 2, then 65, 2015, 62465 and
            // finally 1936415.
            var result = title
            result = 31 * result + subtitle
            result = 31 * result + buttonText
            result = 31 * result + nodeDepth
            result = 31 * result + (if (initialAnimationEnabled) 1 else 0)
            return result
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<NotRated> = NotRatedCreator()
        }
    }

    /**
     * Adds the chosen rating number and its title and description string ids to the fields shared
     * with NotRated.
     */
    class Rated(
        @StringRes override val title: Int,
        @StringRes override val subtitle: Int,
        @StringRes override val buttonText: Int,
        override val nodeDepth: Int,
        @StringRes val ratingTitle: Int,
        @StringRes val ratingDescription: Int,
        val rating: Int
    ) : CsatState,
        Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Seven ints in constructor order; RatedCreator reads them back positionally, so
         * reordering either side silently swaps values.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(title)
            out.writeInt(subtitle)
            out.writeInt(buttonText)
            out.writeInt(nodeDepth)
            out.writeInt(ratingTitle)
            out.writeInt(ratingDescription)
            out.writeInt(rating)
        }

        class RatedCreator : Parcelable.Creator<Rated> {
            override fun createFromParcel(parcel: Parcel): Rated =
                Rated(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )

            override fun newArray(size: Int): Array<Rated?> {
                return arrayOfNulls(size)
            }
        }

        override fun toString(): String {
            return "Rated(title=$title, subtitle=$subtitle, buttonText=$buttonText, nodeDepth=$nodeDepth, ratingTitle=$ratingTitle, ratingDescription=$ratingDescription, rating=$rating)"
        }

        /**
         * Equal only to another Rated with all seven fields matching; a NotRated with the same
         * shared fields is never equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is Rated) {
                return title == other.title &&
                    subtitle == other.subtitle &&
                    buttonText == other.buttonText &&
                    nodeDepth == other.nodeDepth &&
                    ratingTitle == other.ratingTitle &&
                    ratingDescription == other.ratingDescription &&
                    rating == other.rating
            }
            return false
        }

        override fun hashCode(): Int {
            var result = title
            result = 31 * result + subtitle
            result = 31 * result + buttonText
            result = 31 * result + nodeDepth
            result = 31 * result + ratingTitle
            result = 31 * result + ratingDescription
            result = 31 * result + rating
            return result
        }

        companion object {
            /**
             * Same static-field requirement as NotRated.CREATOR, so the platform can rebuild a
             * Rated from a Parcel.
             */
            @JvmField val CREATOR: Parcelable.Creator<Rated> = RatedCreator()
        }
    }
}
