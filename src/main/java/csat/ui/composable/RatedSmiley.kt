/*
 * Shows a rating the user has already given. It is a centred column holding the chosen smiley
 * image, a one-step gap, the title and the rating text. The whole column is a single tappable
 * button that calls onFinished.
 */
package csat.ui.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import rating.SmileyRatedUiModel
import theme.AppTheme
import theme.captionStyle
import theme.primaryStyle
import theme.secondaryStyle
import theme.toSpacing

/**
 * The chosen smiley with its title and message; tapping it reports [onFinished], which lets the
 * user change the rating.
 */
@Composable
internal fun RatedSmiley(
    model: SmileyRatedUiModel,
    modifier: Modifier = Modifier,
    onFinished: () -> Unit = {},
) {
    // Role.Button has accessibility services announce the column as a button, and the click covers
    // the image and both texts.
    Column(
        modifier = modifier.clickable(role = Role.Button, onClick = onFinished),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The smiley's description resource becomes the content description, so screen readers
        // speak the chosen mood. The image is sized to eight spacing steps.
        Image(
            modifier = Modifier.size(8.toSpacing()),
            painter = painterResource(model.smiley.drawable),
            contentDescription = stringResource(model.smiley.description),
        )
        Spacer(modifier = Modifier.height(1.toSpacing()))
        // The title uses the primary caption style, and the rating below it uses the secondary,
        // muted one.
        Text(text = model.title, style = AppTheme.typography.captionStyle().primaryStyle())
        Text(text = model.rating, style = AppTheme.typography.captionStyle().secondaryStyle())
    }
}
