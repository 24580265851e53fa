/*
 * Draws a settings-style row of an optional icon, a label and a switch, and can draw a divider
 * below it. Checked state is not held here. The caller passes `checked` in and gets changes back
 * through onCheckedChange, so the row shows only what the caller supplies. `enabled` goes straight
 * to the switch, and icon and divider are switched on by parameters.
 */
package listitem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.Separator
import ui.Switch
import ui.theme.getColors
import ui.theme.getTypography

/**
 * `icon` is a drawable resource id, and null means no icon and no spacer. `showDivider` defaults
 * to true, so callers must opt out of the separator.
 */
@Composable
public fun ListItemSwitch(
    checked: Boolean,
    text: String,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    icon: Int? = null,
    enabled: Boolean = true,
    showDivider: Boolean = true
) {
    // `modifier` applies only to this Column, not to the separator drawn after it.
    Column(modifier = modifier.wrapContentHeight()) {
        // The row is a fixed 56dp tall. Because background comes after padding, the 16dp
        // horizontal insets are left outside the background colour.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(horizontal = 16.dp)
                .background(MaterialTheme.getColors().backgroundColors.secondary)
        ) {
            // The icon is decorative, having a null content description, and is tinted with the
            // theme's default icon colour.
            if (icon != null) {
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    tint = MaterialTheme.getColors().iconColors.default
                )
                // The spacer sits inside the null check, so there is no leading gap when there is
                // no icon.
                Spacer(Modifier.width(16.dp))
            }
            // weight(1f) gives the label all the width the icon and switch leave, which pushes the
            // switch to the end of the row.
            Text(
                text = text,
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                textAlign = TextAlign.Start,
                style = MaterialTheme.getTypography().body1.copy(
                    color = MaterialTheme.getColors().textColors.primary
                )
            )
            // Arguments are positional, so their order must match Switch's parameters.
            Switch(
                checked,
                onCheckedChange,
                Modifier.align(Alignment.CenterVertically),
                enabled
            )
        }
    }
    // This is outside the Column, so the separator is emitted into the caller's layout after the
    // row and is inset 16dp at the start.
    if (showDivider) {
        Separator(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp)
        )
    }
}
