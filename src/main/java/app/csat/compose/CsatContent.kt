/*
 * Stateless rating sheet laid out top to bottom: minimize button, title, description, rating
 * picker and a bottom gap. Clicks on the minimize button and on each rating go straight to the
 * caller's callbacks.
 */
package app.csat.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.rating.Rating2
import button.CircularButton
import resources.ContentDrawableRes
import resources.ContentStringRes
import textcomponents.Description
import textcomponents.Title

@Composable
internal fun CsatContent(
    name: String,
    ratingTypes: List<Rating2>,
    onMinimizeClick: () -> Unit,
    onItemClick: (Rating2) -> Unit,
) {
    // wrapContentHeight makes the column only as tall as its children, which suits a sheet-like
    // container.
    Column(modifier = Modifier.wrapContentHeight()) {
        Spacer(modifier = Modifier.height(16.dp))
        // The 16dp horizontal padding insets the button from the edges, and the spacers around it
        // set 16dp vertical gaps.
        CircularButton(
            modifier = Modifier.padding(horizontal = 16.dp),
            icon = ContentDrawableRes.ic_minimize,
            onClick = onMinimizeClick,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The name argument fills the format placeholder in the csat_title string.
        Title(text = stringResource(ContentStringRes.csat_title, name))
        Spacer(modifier = Modifier.height(8.dp))
        Description(text = stringResource(ContentStringRes.csat_description))
        // align comes from the Column's scope. Combined with fillMaxWidth, the picker spans the
        // column's full width.
        CsatRatingPicker(
            ratingTypes = ratingTypes,
            onItemClick = onItemClick,
            modifier = Modifier.align(Alignment.CenterHorizontally).fillMaxWidth(),
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}
