/*
 * Maps each rating number from 1 to 5 to a smiley's string, drawable and animation resource ids,
 * and turns a number back into its entry through the companion lookup.
 */
package rating

import androidx.annotation.AnimRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import csat.CsatStrings
import smiley.Animations
import smiley.Drawables

internal enum class CsatRating(
    val rating: Int,
    @StringRes val description: Int,
    @DrawableRes val drawable: Int,
    @AnimRes val animation: Int
) {
    ANGRY(
        rating = 1,
        description = CsatStrings.angry,
        drawable = Drawables.angry,
        animation = Animations.angry
    ),
    SAD(
        rating = 2,
        description = CsatStrings.sad,
        drawable = Drawables.sad,
        animation = Animations.sad
    ),
    SPEECHLESS(
        rating = 3,
        description = CsatStrings.speechless,
        drawable = Drawables.speechless,
        animation = Animations.speechless
    ),
    HAPPY(
        rating = 4,
        description = CsatStrings.happy,
        drawable = Drawables.happy,
        animation = Animations.happy
    ),
    PLEASED(
        rating = 5,
        description = CsatStrings.pleased,
        drawable = Drawables.pleased,
        animation = Animations.pleased
    );

    companion object {
        /**
         * Scans the entries in order for an equal rating; any number outside 1 to 5, such as 0 or
         * 6, throws IllegalArgumentException instead of returning null.
         */
        fun fromRating(rating: Int): CsatRating =
            entries.find { it.rating == rating }
                ?: throw IllegalArgumentException("No smiley for rating $rating")
    }
}
