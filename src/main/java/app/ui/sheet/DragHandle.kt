/*
 * Draws the small rounded bar shown at the top of a bottom sheet, colored from the app theme's
 * bottom sheet palette.
 */
package app.ui.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.material.MaterialTheme
import ui.theme.appColors

@Composable
fun DragHandle(modifier: Modifier = Modifier) {
    // Padding comes before sizing, so the visible bar is 32 by 4 dp within 20 dp of total height;
    // clipping before background keeps the color inside the rounded shape.
    Box(
        modifier = modifier
            .padding(top = 8.dp, bottom = 8.dp)
            .width(32.dp)
            .height(4.dp)
            .clip(RoundedCornerShape(CornerSize(5.dp)))
            .background(MaterialTheme.appColors.bottomSheet.hook)
    )
}
