/*
 * Draws a full-width, flat quick message button with no elevation and no inner padding, colored
 * from the app theme's secondary button colors. Inside is a row with start-aligned text and a
 * trailing chevron icon, and clicks go straight to the caller's onClick.
 */
package app.quickmessage

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import resources.R
import ui.theme.appColors
import ui.theme.appTypography

/**
 * Full-width button showing [text] followed by a trailing icon.
 */
@Composable
fun QuickMessageButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) {
    // Zero contentPadding leaves all inner spacing to the Row's 16dp padding, and the final
    // height(56.dp) sets the body to 56dp after it is clipped to the theme's small shape.
    Button(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(MaterialTheme.shapes.small)
            .height(56.dp),
        onClick = onClick,
        elevation = null,
        contentPadding = PaddingValues(0.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.appColors.buttons.secondary.background,
            contentColor = MaterialTheme.appColors.buttons.secondary.content,
        )
    ) {
        // The test tag is on the inner row, so UI tests match the content rather than the Button
        // itself.
        Row(
            modifier = Modifier
                .padding(16.dp)
                .testTag("quick_message"),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the text all the width the icon leaves, so the chevron stays at the
            // end even when the text is long.
            Text(
                text = text,
                modifier = Modifier
                    .weight(1f),
                textAlign = TextAlign.Start,
                style = MaterialTheme.appTypography.body1StrongEmphasis,
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_right_24),
                contentDescription = "Quick message button icon",
            )
        }
    }
}
