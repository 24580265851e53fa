/*
 * Draws one tappable settings row: a one-line title from a string resource, a flexible gap, the
 * option's current value, a trailing icon, and an inset divider underneath. Every tap reports the
 * same LanguageOption back through onSettingSelected. The outer Column and the inner Row are both
 * clickable with that callback, so a tap inside the Row is handled by the Row, while the Column's
 * rippled click covers the rest, such as the divider strip.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.language.LanguageOption
import app.resources.RatingStringRes
import ui.Separator as ListDivider
import ui.theme.appColors
import ui.theme.appTypography

@Composable
fun RenderSettingItem(
    setting: LanguageOption,
    onSettingSelected: (LanguageOption) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The remembered MutableInteractionSource keeps the same source across recompositions, so the
    // ripple state is not reset on each redraw.
    Column(
        modifier =
            Modifier
                .wrapContentSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = rememberRipple(),
                    onClick = { onSettingSelected(setting) }, // Handle setting selection
                ),
    ) {
        // The caller's modifier is applied to this Row rather than the Column. Because clickable
        // comes before padding, the 16dp and 8dp padding is inside the touch target, and the row
        // is never shorter than 56dp.
        Row(
            modifier =
                modifier
                    .defaultMinSize(minHeight = 56.dp)
                    .clickable(onClick = { onSettingSelected(setting) })
                    .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The title is cut to one line with an ellipsis, so long translations never grow the
            // row's height.
            Text(
                text = stringResource(setting.titleResId),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.appTypography.material.subtitle1.copy(color = MaterialTheme.appColors.textColors.primary),
            )

            // Keeps at least 16.dp between the title and the value
            Spacer(modifier = Modifier.weight(1f).defaultMinSize(minWidth = 16.dp))

            // The weighted Spacer above is measured after this text, the fixed gap and the icon,
            // so it takes whatever width is left and pushes the value and icon to the end of the
            // row.
            Text(
                text = setting.value,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.appTypography.material.body2.copy(color = MaterialTheme.appColors.textColors.primary),
            )

            // A fixed 16dp gap keeps the value text off the trailing icon.
            Spacer(modifier = Modifier.width(16.dp))

            // The icon uses the secondary text colour, so it reads as weaker than the title and
            // value.
            Icon(
                painter = painterResource(RatingStringRes.settingItemIcon),
                contentDescription = "",
                tint = MaterialTheme.appColors.textColors.secondary,
            )
        }

        // The 16dp start inset matches the Row's horizontal padding, so the divider starts under
        // the title text.
        ListDivider(modifier = Modifier.padding(start = 16.dp))
    }
}
