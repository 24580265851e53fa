/*
 * Lays out the given ratings left to right in a full-width, horizontally scrolling lazy row, with
 * one CsatRatingItem per entry in list order. Each item's tap reports its own Rating2 through
 * onItemClick.
 */
package app.csat.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.rating.Rating2

@Composable
internal fun CsatRatingPicker(
    ratingTypes: List<Rating2>,
    onItemClick: (Rating2) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
    ) {
        // No key is given, so items are tracked by position, and duplicate entries in the list
        // show as separate items.
        items(
            items = ratingTypes,
            itemContent = { ratingType ->
                CsatRatingItem(
                    ratingType = ratingType,
                    onClick = { onItemClick(ratingType) },
                )
            },
        )
    }
}
