/*
 * Draws one selectable rating option: a 48dp icon centred above a centred caption, both looked up
 * from the given Rating2 through getIconRes and getDescriptionRes. The whole column is a single
 * click target that passes taps to onClick and shows a ripple.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.csat.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.rating.Rating2
import app.rating.getDescriptionRes
import app.rating.getIconRes
import ui.theme.appColors
import ui.theme.appTypography

@Composable
internal fun CsatRatingItem(
    ratingType: Rating2,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The interaction source is remembered so the same instance survives recomposition; a new one
    // on each recomposition would lose the press state the ripple is tracking.
    val interactionSource = remember { MutableInteractionSource() }
    // An unbounded ripple is not clipped to the column's bounds, so the touch feedback can spread
    // past the icon and caption.
    val indication = rememberRipple(bounded = false)

    // wrapContentSize keeps the clickable area to the icon plus caption; Alignment.Start only
    // affects children without their own align, since both children here centre themselves.
    Column(
        modifier = modifier
            .wrapContentSize()
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                onClick = onClick,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Image(
            modifier = Modifier
                .size(48.dp)
                .align(Alignment.CenterHorizontally),
            painter = painterResource(ratingType.getIconRes()),
            contentDescription = null,
        )

        // Fixed 8dp gap between the icon and its caption.
        Spacer(modifier = Modifier.height(8.dp))

        // The caption takes body1 but overrides its colour with the theme's primary text colour,
        // and centres each wrapped line.
        Text(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = stringResource(ratingType.getDescriptionRes()),
            textAlign = TextAlign.Center,
            style = MaterialTheme.appTypography.body1.copy(color = MaterialTheme.appColors.textColors.primary),
        )
    }
}
