/*
 * Builds a toolbar with Compose: a full-width box holds a background layer and a row with a
 * navigation icon, a title slot and actions. The main overload takes elevation and alpha as
 * lambdas and reads them inside graphicsLayer blocks. The second overload wraps fixed values in
 * such lambdas. ToolbarText fills the row's leftover width with a one-line title and an optional
 * one-line subtitle.
 */
package com.lanmevia.ralvelio.ui.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import theme.AppTheme
import theme.captionStyle
import theme.emphasisStyle
import theme.primaryStyle
import theme.secondaryStyle
import theme.smallHeadingStyle
import theme.strongEmphasisStyle
import theme.tinyTextStyle

/**
 * Elevation and alpha are read inside graphicsLayer blocks, so a state read in these lambdas
 * updates the layer without recomposing the toolbar.
 */
@Composable
internal fun RegularToolbar(
    toolbarText: @Composable (RowScope.() -> Unit),
    elevation: () -> Dp,
    backgroundColor: Color,
    backgroundAlpha: () -> Float,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable () -> Unit = {},
) {
    // The outer Box takes its height from the Row, and the background layer matches that size, so
    // the color and shadow also cover the status bar inset.
    Box(
        modifier = modifier.fillMaxWidth(),
    ) {
        // Background layer sized to the toolbar, so alpha and shadow don't affect the content
        Box(
            modifier = Modifier
                .matchParentSize()
                .graphicsLayer { alpha = backgroundAlpha() }
                .graphicsLayer { shadowElevation = elevation().toPx() }
                .background(backgroundColor),
        )
        // Insets are applied before the 56dp height, so the height adds to them: a 24dp status bar
        // gives an 80dp toolbar.
        Row(
            modifier = Modifier
                .statusBarsPadding()
                .displayCutoutPadding()
                .padding(horizontal = 16.dp)
                .height(56.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            navigationIcon()
            toolbarText()
            actions()
        }
    }
}

/**
 * Fixed-value overload, defaulting to 4dp elevation, the theme background and full opacity.
 */
@Composable
internal fun RegularToolbar(
    toolbarText: @Composable (RowScope.() -> Unit),
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable () -> Unit = {},
    elevation: Dp = 4.dp,
    backgroundColor: Color = AppTheme.colors.background,
    backgroundAlpha: Float = 1f,
) {
    // Captures the plain values in constant lambdas.
    RegularToolbar(
        toolbarText = toolbarText,
        elevation = { elevation },
        backgroundColor = backgroundColor,
        backgroundAlpha = { backgroundAlpha },
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
    )
}

/**
 * The RowScope receiver is needed for weight, so this can only be placed in the toolbar's Row or
 * another Row.
 */
@Composable
internal fun RowScope.ToolbarText(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
) {
    // Weight 1f gives the column all width left after the icon and actions, pushing the actions to
    // the row's end.
    Column(
        modifier = modifier
            .weight(weight = 1f),
        horizontalAlignment = horizontalAlignment,
    ) {
        Text(
            text = title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = if (subtitle != null) {
                AppTheme.typography.captionStyle()
                    .strongEmphasisStyle()
                    .primaryStyle()
            } else {
                AppTheme.typography.smallHeadingStyle()
                    .primaryStyle()
            },
        )
        // Only null hides the subtitle; an empty string still adds a second Text.
        if (subtitle != null) {
            Text(
                text = subtitle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.tinyTextStyle()
                    .emphasisStyle()
                    .secondaryStyle(),
            )
        }
    }
}
