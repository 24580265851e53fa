/*
 * Material Divider with themed defaults: 1 dp thick, in the theme's divider colour. The start
 * indent is applied as padding after the caller's modifier, so by default the line begins 16 dp in
 * from the start edge.
 */
package com.lanmevia.ralvelio.ui.composable

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import theme.AppTheme

@Composable
public fun WoltDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = Dp(1f),
    color: Color = AppTheme.colors.divider,
    startIndent: Dp = Dp(16f),
) {
    Divider(
        color = color,
        thickness = thickness,
        modifier = modifier
            .padding(start = startIndent)
    )
}
