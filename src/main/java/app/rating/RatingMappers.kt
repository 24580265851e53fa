/*
 * Maps each rating level to its display resources: a label string, an icon and a description
 * string. Each when covers every enum entry without an else branch. Adding a Rating2 value
 * therefore makes these expressions fail to compile until the new value is mapped.
 */
package app.rating

import app.res.ContentStringRes
import app.res.IconResources
import app.res.RatingStringRes

fun Rating2.getLabelRes() = when (this) {
    Rating2.HORRIBLE -> RatingStringRes.rating_horrible
    Rating2.BAD -> RatingStringRes.rating_bad
    Rating2.MEH -> RatingStringRes.rating_meh
    Rating2.GOOD -> RatingStringRes.rating_good
    Rating2.AWESOME -> RatingStringRes.rating_awesome
}

fun Rating2.getIconRes() = when (this) {
    Rating2.HORRIBLE -> IconResources.ic_rating_horrible
    Rating2.BAD -> IconResources.ic_rating_bad
    Rating2.MEH -> IconResources.ic_rating_meh
    Rating2.GOOD -> IconResources.ic_rating_good
    Rating2.AWESOME -> IconResources.ic_rating_awesome
}

fun Rating2.getDescriptionRes() = when (this) {
    Rating2.HORRIBLE -> ContentStringRes.rating_description_horrible
    Rating2.BAD -> ContentStringRes.rating_description_bad
    Rating2.MEH -> ContentStringRes.rating_description_meh
    Rating2.GOOD -> ContentStringRes.rating_description_good
    Rating2.AWESOME -> ContentStringRes.rating_description_awesome
}
