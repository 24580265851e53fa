/*
 * Renders a button with centered text and an optional drawable icon. It uses the theme's primary
 * colors unless the caller passes its own ButtonColors. Spacing comes from a padded Box inside the
 * button rather than from the Button's content padding.
 */
package button

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.annotation.DrawableRes
import ui.theme.getColors
import ui.theme.getTypography

@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes icon: Int? = null,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = getColors(MaterialTheme).buttons.primary.background,
        contentColor = getColors(MaterialTheme).buttons.primary.content
    ),
    onClick: () -> Unit
) {
    // The height modifier comes after wrapContentHeight, so the button is 56 dp tall. It is
    // clipped to the theme's medium shape, and elevation is turned off.
    Button(
        onClick = onClick,
        modifier = modifier
            .wrapContentHeight()
            .clip(MaterialTheme.shapes.medium)
            .height(56.dp),
        enabled = enabled,
        elevation = null,
        colors = colors,
        contentPadding = PaddingValues(0.dp)
    ) {
        // This 16 dp padding takes the place of the zeroed content padding, so text and icon sit
        // 16 dp inside each edge.
        Box(
            modifier = Modifier.padding(16.dp)
        ) {
            // The text fills the padded width and centers its lines, so the label stays centered
            // whether or not an icon is shown.
            Text(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                textAlign = TextAlign.Center,
                style = getTypography(MaterialTheme).material.button
            )
            // A null icon draws nothing. Otherwise the icon takes the Box's default top-start
            // position and overlaps the start of the text.
            icon?.let {
                Icon(
                    painter = painterResource(id = it),
                    contentDescription = "Primary button icon"
                )
            }
        }
    }
}
