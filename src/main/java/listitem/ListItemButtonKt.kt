/*
 * Draws a full-width, 56 dp tall list row as a flat button in the secondary button colors, with
 * optional leading icon, start-aligned text and an optional inset divider below it. The caller
 * supplies the click handler and an outer modifier, which is applied to the wrapping Column rather
 * than to the button itself.
 */
package listitem

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.theme.appColors
import ui.theme.appTypography
import ui.Separator

@Composable
fun ListItemButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int? = null,
    showDivider: Boolean = true,
) {
    Column(
        modifier = modifier.wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Elevation is null and content padding is zero, so the button lies flat and the Row
        // inside sets the 16 dp horizontal inset.
        Button(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            elevation = null,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = MaterialTheme.appColors.buttons.secondary.background,
                contentColor = MaterialTheme.appColors.buttons.secondary.content,

            ),
            contentPadding = PaddingValues(0.dp),
        ) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                // With no icon the text starts right at the 16 dp padding; with one, it shifts
                // right by the icon width plus a 16 dp spacer.
                if (iconRes != null) {
                    Icon(
                        painter = painterResource(iconRes),
                        contentDescription = "Button",
                        modifier = Modifier
                            .align(Alignment.CenterVertically),
                    )
                    Spacer(Modifier.width(16.dp))
                }
                // Weight 1f makes the text take all the width left after the icon and spacer, so
                // its start edge stays fixed whatever the label length.
                Text(
                    text = text,
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.appTypography.body1.copy(
                        color = MaterialTheme.appColors.textColors.primary,
                    ),
                )
            }
        }
        // The divider starts 16 dp in, lining up with the row's padded content rather than the
        // screen edge.
        if (showDivider) {
            Separator(Modifier.fillMaxWidth().padding(start = 16.dp))
        }
    }
}
