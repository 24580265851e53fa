/*
 * Toolbar title in the theme's body style with primary styling. The caller's modifier passes
 * straight through.
 */
package com.lanmevia.ralvelio.ui.composable

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import theme.AppTheme
import theme.bodyStyle
import theme.primaryStyle

/** The title shown in a collapsed toolbar, on one line. */
@Composable
public fun ToolbarText(title: String, modifier: Modifier = Modifier) {
    // Overlong titles end in an ellipsis instead of wrapping.
    Text(
        text = title,
        modifier = modifier,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        style = AppTheme.typography.bodyStyle().primaryStyle(),
    )
}
