/*
 * Draws a flat, 56 dp tall top bar whose background comes from the dark or light palette, chosen
 * by a flag rather than by the current theme. Inside a full-width box, optional circular action
 * buttons sit at the start and end, an optional title block is centred, and a separator runs along
 * the bottom edge. ToolbarActions must be called in that box's scope so it can align the buttons.
 */
package converse.toolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.Separator
import ui.theme.DarkColors
import ui.theme.LightColors
import button.CircularButton

@Composable
fun Toolbar(
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String? = null,
    leftAction: ToolbarAction? = null,
    rightAction: ToolbarAction? = null,
    isDark: Boolean = false
) {
    TopAppBar(
        modifier = modifier,
        backgroundColor =
            when (isDark) {
                true -> DarkColors.backgroundColors.primary
                false ->
                    LightColors.backgroundColors.primary
            },
        elevation = 0.dp,
        contentPadding = PaddingValues(0.dp),
    ) {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(56.dp),
        ) {
            ToolbarActions(
                leftAction = leftAction,
                rightAction = rightAction,
            )

            // The title block is drawn when either text is present, so a subtitle alone still
            // shows it; when both are null it is skipped.
            if (title != null || subtitle != null) {
                ToolbarTitle(
                    title = title,
                    subtitle = subtitle,
                    modifier = Modifier.align(Alignment.Center),
                )
            }

            Separator(modifier = Modifier.align(Alignment.BottomCenter))
        }
    }
}

@Composable
private fun BoxScope.ToolbarActions(
    leftAction: ToolbarAction?,
    rightAction: ToolbarAction?,
) {
    // Each side is handled on its own, so a null action just leaves that side empty. The 16 dp
    // horizontal padding keeps the button off the bar's edge.
    if (null != leftAction) {
        CircularButton(
            icon = leftAction.iconRes,
            onClick = leftAction.onClick,
            modifier =
            Modifier
                .align(Alignment.CenterStart)
                .padding(horizontal = 16.dp),
        )
    }
    if (null != rightAction) {
        CircularButton(
            icon = rightAction.iconRes,
            onClick = rightAction.onClick,
            modifier =
            Modifier
                .align(Alignment.CenterEnd)
                .padding(horizontal = 16.dp),
        )
    }
}
